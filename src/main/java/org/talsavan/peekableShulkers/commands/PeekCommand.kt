/*
 * Handles the peek command. If the first argument is "reload", it rereads the config and stops
 * there. Otherwise the checks run in this order: permission, then the command toggle, then that
 * the sender is a player, then that a shulker box is in the main hand. A sender that passes all of
 * them gets the item recorded in currentlyPeeking and the preview opened.
 */
package org.talsavan.peekableShulkers.commands

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.talsavan.peekableShulkers.PeekableShulkers
import org.talsavan.peekableShulkers.ShulkerPreviewGUI

class PeekCommand(private val plugin: PeekableShulkers) : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, alias: String, args: Array<out String>): Boolean {

        // special commands

        if (args.isNotEmpty()) {
            // Any other first argument falls through to a normal peek.
            if (args.first() == "reload") {
                plugin.readConfig(); sender.sendMessage("§aConfiguration reloaded!"); return true
            }
        }

        // player permission

        if (!sender.hasPermission("peekableshulkers.peek")) {
            sender.sendMessage("§cYou don't have permission to peek."); return true
        }

        // option in config to disable

        if (!plugin.peekOnCommand) {
            sender.sendMessage("§cPeeking via command is disabled."); return true
        }

        // shulker in hand

        if (sender !is Player ) {
            sender.sendMessage("§cOnly players can peek."); return true
        }
        // sender is smart-cast to Player after the check above, so the player inventory is
        // reachable.
        val inHand = sender.inventory.itemInMainHand

        // Matches any material whose name contains shulker_box, e.g. RED_SHULKER_BOX becomes
        // "red_shulker_box" and passes.
        if (inHand.type.name.lowercase().contains("shulker_box")) {
            // Must be stored before open, because ShulkerPreviewGUI.open refuses when the player
            // has no entry.
            plugin.currentlyPeeking[sender] = inHand

            ShulkerPreviewGUI(plugin, inHand).open(sender)

            sender.sendMessage("§aNow peeking ${inHand.itemMeta?.displayName ?: "Unnamed Shulker"}")
        } else {
            sender.sendMessage("§cYou can only peek shulker boxes.")
        }

        // Returning true stops Bukkit from sending the command's usage message.
        return true
    }

}
