/*
 * Plugin entry point that loads the config flags into mutable fields, then registers the two
 * listeners and the peek command, each of which keeps this instance. The currentlyPeeking map is
 * the state they share: a peek started by command or shift-right-click records the held shulker
 * item, the preview and edit handlers compare the main-hand item against it, and closing the
 * preview removes it.
 */
package org.talsavan.peekableShulkers

import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin
import org.talsavan.peekableShulkers.commands.PeekCommand
import org.talsavan.peekableShulkers.listeners.InventoryEditListener
import org.talsavan.peekableShulkers.listeners.RightClickListener

class PeekableShulkers : JavaPlugin() {
    /**
     * Keyed by player; holds the shulker item stack that player last started peeking.
     */
    var currentlyPeeking: MutableMap<Player,ItemStack> = mutableMapOf()

    var peekablebyDefault: Boolean = true
    var readOnly: Boolean = true
    var peekOnCommand: Boolean = true
    var peekOnShiftRightclick: Boolean = false

    override fun onEnable() {
        readConfig()
        server.pluginManager.registerEvents(InventoryEditListener(this), this)
        server.pluginManager.registerEvents(RightClickListener(this), this)
        getCommand("peek")?.setExecutor(PeekCommand(this))
    }

    override fun onDisable() {

    }

    fun readConfig() {
        // saveDefaultConfig writes the bundled config only when no file exists yet, and
        // reloadConfig then rereads the file from disk, so the reload subcommand picks up edits
        // made while the server runs.
        saveDefaultConfig()
        reloadConfig()

        peekablebyDefault = config.getBoolean("peekable-by-default")
        readOnly = config.getBoolean("read-only")
        peekOnCommand = config.getBoolean("peek-on.command")
        peekOnShiftRightclick = config.getBoolean("peek-on.shift-right-click")
    }
}
