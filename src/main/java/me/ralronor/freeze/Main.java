/*
 * A Bukkit plugin that lets permitted senders freeze and unfreeze online players by name, keeping
 * the frozen names in memory. While a name is listed, the event handlers cancel block-to-block
 * movement, slash commands, damage, block placing and breaking, item pickup, inventory clicks and
 * drops. Freezing also starts a repeating task that resends configured lines to the player.
 * Unfreezing or quitting removes the name and cancels that task. Messages come from the config of
 * the plugin registered as "Freeze", with & colour codes translated.
 */
package me.ralronor.freeze;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin implements Listener {
	
/**
 * Names of frozen players, checked by every handler. The contains check before each add keeps a
 * name from being listed twice.
 */
public ArrayList<String> frozenPlayers = new ArrayList<>();
// Each frozen player's reminder task, cancelled when that player is unfrozen or logs out.
public HashMap<String, BukkitTask> freezeTasks = new HashMap<>();

	@Override
	public void onEnable() {
		// Frozen state lives only in memory, so nothing is restored when the plugin enables.
		frozenPlayers.clear();
		getServer().getPluginManager().registerEvents(this, this);
		registerConfig();
		// The command must be declared in plugin.yml, otherwise getCommand returns null here.
		getCommand("playerfreeze").setExecutor(new Reload(this));
	}

	private void registerConfig() {
		// copyDefaults fills missing keys from the bundled config.yml, and saveConfig writes the
		// merged file, so the message keys read later exist on disk.
		getConfig().options().copyDefaults(true);
		saveConfig ();
		getLogger();
	}

	
	/**
	 * Branches on the label typed rather than on the command name. Zero arguments print usage, and
	 * exactly one argument acts. More than one argument falls through to default, does nothing and
	 * returns true.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(commandLabel.equalsIgnoreCase("freeze")) {
		String prefix = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Prefix"));
		if(!sender.hasPermission("playerfreeze.freeze")) {
			String noperm = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.noPerms"));
			sender.sendMessage(noperm);
			return false;
		}
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Usage: /freeze <player>");
		} else {
			switch (args.length) {
			case 1:
					Player p = Bukkit.getPlayer(args[0]);

					// A reference comparison: a player naming themself gets back their own Player
					// object. A console sender never matches, so it passes this check.
					if (p == sender) {
						String cantfreezeself = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.onFreeze-Self"));
						sender.sendMessage(prefix + cantfreezeself);
						return false;
					}
					// Bukkit.getPlayer also matches a partial name, so p.getName() can differ from
					// args[0]. For example, "/freeze Ste" may find "Steve": the list stores
					// "Steve", while the alert text uses "Ste".
					if (p == null) {
						String pfreezepnotfound = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Found").replace("%player", args[0]));
						sender.sendMessage(prefix + pfreezepnotfound);

						return false;
					}
					if (frozenPlayers.contains(p.getName())) {
						String palreadyfrozen = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Already-Frozen").replaceAll("%player", p.getName()));
						sender.sendMessage(prefix + palreadyfrozen);
						return false;
					}
					// Checked last, so a bypassing player gets this refusal only after the self,
					// not-found and already-frozen checks.
					if (p.hasPermission("playerfreeze.bypass")) {
						String targethasbypass = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Has-Bypass"));
						sender.sendMessage(targethasbypass); 
						return false;
					}
					if (p != null) {
						if(!frozenPlayers.contains(p.getName())) {
							frozenPlayers.add(p.getName());
								String freezealert = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Freeze-Alert").replaceAll("%sender", sender.getName()).replaceAll("%player", args[0]));
								Bukkit.broadcast(prefix + freezealert, "playerfreeze.alert");

							// Lines.Time is in seconds, and the server runs 20 ticks per second.
							// For example, Time 5 gives a period of 100 ticks between reminders.
							long time = getConfig().getLong("Lines.Time");							
							long ticks = (int) (time * 20);

							// The task starts with no delay and is stored under the player's name,
							// so unfreeze and quit can find and cancel it.
							freezeTasks.put(p.getName(), new BukkitRunnable() {
								@Override
								public void run() {
									// With an empty Freeze-Message list this loop never runs, so
									// the task never cancels itself; unfreeze and logout cancel it.
									for (String freezeLine : getConfig().getStringList("Lines.Freeze-Message")) { 

										// Each run sends every configured line while the player
										// stays listed. Once the name is gone, the task cancels
										// itself on its first line.
										if (frozenPlayers.contains(p.getName())) {
											// The regex captures the code character after &, so
											// "&aStay" becomes "§aStay". Only 0-9, a-f and k-o are
											// converted.
											p.getPlayer().sendMessage(freezeLine.replaceAll("(&([a-fk-o0-9]))", "§$2"));
										} else {
											this.cancel(); 
										}
										// Operators without the alert permission missed the
										// broadcast, so the alert is repeated to them with each
										// reminder line.
										if(sender.isOp() && !sender.hasPermission("playerfreeze.alert")) {
											sender.sendMessage(prefix + freezealert);
										}
									}
								}
							}.runTaskTimer(this, 0, ticks));		
						}
					}
					break;
			default:
				break;
			}
		}
	}
	// Follows the same order as freeze: permission, usage, player lookup, then a not-frozen check
	// instead of the bypass check.
	if(commandLabel.equalsIgnoreCase("unfreeze")) {
		String prefix = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Prefix"));
		if(!sender.hasPermission("playerfreeze.unfreeze")) {
			String noperm = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.noPerms"));
			sender.sendMessage(noperm);
			return false;
		}
		if (args.length == 0) {
			sender.sendMessage(ChatColor.RED + "Usage: /unfreeze <player>");
		} else {
			switch (args.length) {
			case 1:
					Player p = Bukkit.getPlayer(args[0]);

					if (p == null) {
						String punfreezepnotfound = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Found").replace("%player", args[0]));
						sender.sendMessage(prefix + punfreezepnotfound);

						return false;
					}
					if (!frozenPlayers.contains(p.getName())) {
						String pnotfrozen = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Frozen").replaceAll("%player", p.getName()));
						sender.sendMessage(prefix + pnotfrozen);
						return false;
					}
					if (p != null) {
						if(frozenPlayers.contains(p.getName())) {
							frozenPlayers.remove(p.getName());
							// The task is removed from the map and cancelled before the player is
							// messaged, so no reminder follows the unfreeze lines.
							freezeTasks.remove(p.getName()).cancel();
								String unfreezealert = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Unfreeze-Alert").replaceAll("%sender", sender.getName()).replaceAll("%player", args[0]));
								Bukkit.broadcast(prefix + unfreezealert, "playerfreeze.alert");
								for (String unfreezeLine : getConfig().getStringList("Lines.Unfreeze-Message")) {
									p.sendMessage(unfreezeLine.replaceAll("(&([a-fk-o0-9]))", "§$2"));
								}
								if(sender.isOp() && !sender.hasPermission("playerfreeze.alert")) {
									sender.sendMessage(prefix + unfreezealert);
								}
						}
					}
					break;
			default:
				break;
			}
		}
	}
	// Refusals return false above, so Bukkit also shows the usage text registered for the command.
	return true;
}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {		
		// Only block coordinates are compared, so turning the head or moving inside one block
		// passes. Crossing into another block is undone.
		if (e.getTo().getBlockX() == e.getFrom().getBlockX() && e.getTo().getBlockY() == e.getFrom().getBlockY()
				&& e.getTo().getBlockZ() == e.getFrom().getBlockZ()) {
			return;
		}
		if (frozenPlayers.contains(e.getPlayer().getName())) {
			// Teleporting the player onto themselves snaps them back in place
			e.getPlayer().teleport(e.getPlayer());
		}
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if (frozenPlayers.contains(e.getPlayer().getName())) {
			// Any message starting with a slash is cancelled, so a frozen player cannot run any
			// command.
			if (e.getMessage().startsWith("/") && frozenPlayers.contains(e.getPlayer().getName())) {
				e.setCancelled(true);
				String pnotallowed = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Allowed"));
				e.getPlayer().sendMessage(pnotallowed);
			}
		}
	}

		@EventHandler
		public void onDamage(EntityDamageByEntityEvent e) {
		// Only player victims are checked. The damager may be any entity, and its name is matched
		// against the list. The first check blocks a frozen attacker; the second protects a frozen
		// victim from anyone.
		if(e.getEntity() instanceof Player) {
			if (frozenPlayers.contains(e.getDamager().getName())) {
				String pnotallowed = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Allowed"));
				e.getDamager().sendMessage(pnotallowed);

				e.setCancelled(true);
			}
			if (frozenPlayers.contains(e.getEntity().getName())) {
				e.setCancelled(true);
				e.getDamager().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou can not do that while this player is frozen!"));
			}
		}
	}


		@EventHandler
		public void onPlace(BlockPlaceEvent e) {
		    // getPlayer is declared as Player, so this test fails only on null.
		    if (!(e.getPlayer() instanceof Player)) { return; }
		    if (frozenPlayers.contains(e.getPlayer().getName())) {
		        e.setCancelled(true);
		        String pnotallowed = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Allowed"));
		        e.getPlayer().sendMessage(pnotallowed);
		    }
		}
		
		@EventHandler
		public void onBreak(BlockBreakEvent e) {
		    if (!(e.getPlayer() instanceof Player)) { return; }
		    if (frozenPlayers.contains(e.getPlayer().getName())) {
		        e.setCancelled(true);
		        String pnotallowed = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.Player-Not-Allowed"));
		        e.getPlayer().sendMessage(pnotallowed);
		       
		    }
		}
		
		
		@EventHandler
		public void onLeave(PlayerQuitEvent e) {
			// Quitting clears the freeze, so the player rejoins unfrozen. The logout notice goes
			// to holders of playerfreeze.freeze.
			if (frozenPlayers.contains(e.getPlayer().getName())) {

				frozenPlayers.remove(e.getPlayer().getName());
				freezeTasks.remove(e.getPlayer().getName()).cancel();
				String prefix = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Prefix"));
				String plogout = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("Freeze").getConfig().getString("Other-Messages.onFrozenPlayer-Logout").replaceAll("%player", e.getPlayer().getName()));
				Bukkit.broadcast(prefix + plogout, "playerfreeze.freeze");
			}
		}
		
		@EventHandler
		public void onPickup(PlayerPickupItemEvent e) {
		// Pickup, inventory clicks and drops are cancelled silently, without the not-allowed
		// message.
		if (frozenPlayers.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}	
		}

		@EventHandler
		public void onclickinv(InventoryClickEvent e) {
		// getWhoClicked returns the clicking HumanEntity, whose name is matched like a player's.
		if (frozenPlayers.contains(e.getWhoClicked().getName())) {
			e.setCancelled(true);
		}	
		}
		
		@EventHandler
		public void onPlayerDrop(PlayerDropItemEvent e) {
		if (frozenPlayers.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}	
		}	
		
}
