/*
 * Opens the preview when a sneaking player right-clicks air with a shulker box in the main hand.
 * The shift-right-click toggle and the peek permission must both allow it. The item is recorded in
 * currentlyPeeking before the preview opens, because the preview checks for that entry.
 */
package org.talsavan.peekableShulkers.listeners

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.talsavan.peekableShulkers.PeekableShulkers
import org.talsavan.peekableShulkers.ShulkerPreviewGUI

class RightClickListener(private val plugin: PeekableShulkers) : Listener {

    @EventHandler
    fun onRightClick(event: PlayerInteractEvent) {
        val player = event.player
        // Only RIGHT_CLICK_AIR counts, so a sneaking right-click on a block is ignored here.
        if (player.isSneaking && event.action == Action.RIGHT_CLICK_AIR) {
            val inHand = player.inventory.itemInMainHand

            if (inHand.type.name.lowercase().contains("shulker_box") &&
                plugin.peekOnShiftRightclick && player.hasPermission("peekableshulkers.peek")) {

                // Overwrites any earlier entry for this player.
                plugin.currentlyPeeking[player] = inHand

                ShulkerPreviewGUI(plugin, inHand).open(player)

                player.sendMessage("§aNow peeking ${inHand.itemMeta?.displayName ?: "Unnamed Shulker"}")
            }
        }
    }

}
