package org.talsavan.peekableShulkers

import org.bukkit.block.ShulkerBox
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.BlockStateMeta

class ShulkerPreviewGUI(private val plugin: PeekableShulkers, private val shulker: ItemStack) {
    fun open(player: Player) {
        val inv = player.server.createInventory(
            player, 27,
            "${if (plugin.readOnly) "§c[RO] " else ""}§aShulker:§f ${shulker.itemMeta?.displayName ?: "Unnamed Shulker"}" // falls back to a default name when there is no meta or display name
        ) // "[RO] Shulker: ShulkerName" for read only or "Shulker: ShulkerName" for editable

        val meta = shulker.itemMeta as BlockStateMeta
        val shulkerInside = meta.blockState as ShulkerBox

        // load content
        for (slot in 0..<shulkerInside.inventory.size) {
            inv.setItem(slot, shulkerInside.inventory.getItem(slot))
        }

        // compare that the holding hand has the same as the stored copy
        val inHand = player.inventory.itemInMainHand
        val matchingContent = plugin.currentlyPeeking[player]

        if (matchingContent == null) {
            player.sendMessage("§cYou can't peek a shulker like that.")
            return
        }

        if (matchingContent.isSimilar(shulker) && inHand.isSimilar(shulker)) {
            player.openInventory(inv)
        } else {
            player.sendMessage("§cYou can't peek a shulker like that.")
        }
    }

}
