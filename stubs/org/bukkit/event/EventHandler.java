// Stand-in for Bukkit's EventHandler: marks the methods that receive events of their parameter's type.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
