// Stand-in for the Bukkit API.
package org.bukkit.event.inventory

import org.bukkit.inventory.InventoryView

open class InventoryEvent(val view: InventoryView) {
    val inventory get() = view.topInventory
    val whoClicked get() = view.player
    val player get() = view.player
    /**
     * Every event here is cancellable, even close, while Bukkit's close event is not.
     */
    var isCancelled = false
}

class InventoryClickEvent(view: InventoryView) : InventoryEvent(view)

class InventoryDragEvent(view: InventoryView) : InventoryEvent(view)

class InventoryCloseEvent(view: InventoryView) : InventoryEvent(view)

enum class InventoryType { CHEST }
