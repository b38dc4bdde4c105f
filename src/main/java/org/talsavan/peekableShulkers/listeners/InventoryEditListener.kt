/*
 * Writes the preview window's contents back into the shulker item held in the main hand. The
 * click, drag and close handlers each recognise a preview by the title marker set in
 * ShulkerPreviewGUI. The click and drag handlers cancel the event while readOnly is on. After
 * that, each handler checks that the held item is still similar to the player's currentlyPeeking
 * entry and copies the window's slots into the item's BlockStateMeta. Closing also removes the
 * entry.
 */
package org.talsavan.peekableShulkers.listeners

import org.bukkit.block.ShulkerBox
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.event.inventory.InventoryDragEvent
import org.bukkit.event.inventory.InventoryType
import org.bukkit.inventory.meta.BlockStateMeta
import org.talsavan.peekableShulkers.PeekableShulkers

class InventoryEditListener(val plugin: PeekableShulkers) : Listener {

    @EventHandler
    fun onInventoryClick(event: InventoryClickEvent) {

        // The title marker is the only thing that separates a preview from other chest windows; in
        // read-only mode the event is cancelled so no item moves.
        if (event.inventory.type == InventoryType.CHEST
                && event.view.title.contains("§aShulker:§f")
                && plugin.readOnly) {
            event.isCancelled = true
        }
        // Also returns for events already cancelled by another plugin.
        if (event.isCancelled) return;
        if (!event.view.title.contains("§aShulker:§f")) return;

        val player = event.whoClicked as Player
        val heldItem = player.inventory.itemInMainHand

        // isSimilar compares type and meta but ignores amount; a null entry or a swapped hand item
        // makes it false, so nothing is written.
        if(!heldItem.isSimilar(plugin.currentlyPeeking[player]) ) return

        val shulkerStorage = heldItem.itemMeta as BlockStateMeta
        val shulkerInside = shulkerStorage.blockState as ShulkerBox

        // Clearing first ensures that slots left empty in the window also end up empty in the box.
        shulkerInside.inventory.clear()
        for ((slotNr, item) in event.view.topInventory.contents.withIndex()) {
            shulkerInside.inventory.setItem(slotNr, item)
        }
        // The meta and block state are copies, so both must be set back or the change is lost.
        shulkerStorage.blockState = shulkerInside
        heldItem.itemMeta = shulkerStorage
    }

    @EventHandler
    fun onInventoryDrag(event: InventoryDragEvent) {

        if (event.inventory.type == InventoryType.CHEST
                && event.view.title.contains("§aShulker:§f")
                && plugin.readOnly) {
            event.isCancelled = true
        }

        if (event.isCancelled) return;
        if (!event.view.title.contains("§aShulker:§f")) return;

        val player = event.whoClicked as Player
        val heldItem = player.inventory.itemInMainHand

        if(!heldItem.isSimilar(plugin.currentlyPeeking[player]) ) return

        val shulkerStorage = heldItem.itemMeta as BlockStateMeta
        val shulkerInside = shulkerStorage.blockState as ShulkerBox

        shulkerInside.inventory.clear()
        for ((slotNr, item) in event.view.topInventory.contents.withIndex()) {
            shulkerInside.inventory.setItem(slotNr, item)
        }

        shulkerStorage.blockState = shulkerInside
        heldItem.itemMeta = shulkerStorage
        if (heldItem.type.name.lowercase().contains("shulker_box")) {
            // Puts the updated stack back into the hand slot.
            player.inventory.setItemInMainHand(heldItem)
        }
    }

    @EventHandler
    fun onInventoryClose(event: InventoryCloseEvent) {
        if (event.inventory.type != InventoryType.CHEST) return;
        if (!event.view.title.contains("§aShulker:§f")) return;

        val player = event.player as Player
        val heldItem = player.inventory.itemInMainHand

        // remove deletes the entry before the comparison, so the entry is cleared even when the
        // held item no longer matches.
        if(!heldItem.isSimilar(plugin.currentlyPeeking.remove(player)) ) return

        val shulkerStorage = heldItem.itemMeta as BlockStateMeta
        val shulkerInside = shulkerStorage.blockState as ShulkerBox

        shulkerInside.inventory.clear()
        for ((slotNr, item) in event.inventory.contents.withIndex()) {
            shulkerInside.inventory.setItem(slotNr, item)
        }

        shulkerStorage.blockState = shulkerInside
        heldItem.itemMeta = shulkerStorage
        if (heldItem.type.name.lowercase().contains("shulker_box")) {
            player.inventory.setItemInMainHand(heldItem)
        }
    }
}
