// Stand-in for the Bukkit API.
package org.bukkit

import org.bukkit.entity.Player
import org.bukkit.inventory.Inventory
import org.bukkit.plugin.PluginManager
import java.io.File

class Server(val pluginsFolder: File) {
    val pluginManager = PluginManager(this)

    /**
     * The owner is dropped here, while Bukkit keeps it as the holder.
     */
    fun createInventory(owner: Player?, size: Int, title: String) = Inventory(size, title)
}

enum class Material { AIR, SHULKER_BOX, PURPLE_SHULKER_BOX, DIAMOND, STONE, DIRT }
