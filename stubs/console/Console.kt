// Stand-in for a Bukkit server's console: passes one player's commands and actions to the plug-in.
package console

import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.block.ShulkerBox
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.event.inventory.*
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.*
import org.bukkit.inventory.meta.BlockStateMeta
import org.bukkit.plugin.java.JavaPlugin
import java.io.File

// sends `console` lines: no player, every permission
class Console(private val plugin: JavaPlugin) : CommandSender {
    override val messages = mutableListOf<String>()
    val player = Player(plugin.server)

    override fun hasPermission(name: String) = true

    fun run(line: String) {
        val words = line.split(" ")
        val rest = line.substringAfter(" ", "")
        val hand = player.inventory.itemInMainHand
        val view = player.openInventory
        when (words[0]) {
            "console" -> dispatch(this, rest)
            "hold" -> player.inventory.setItemInMainHand(stack(words.drop(1)))
            "name" -> hand.itemMeta = hand.itemMeta!!.apply { displayName = rest }
            "grant" -> player.permissions += rest
            "revoke" -> player.permissions -= rest
            "sneak" -> player.isSneaking = rest == "on"
            "chest" -> player.openInventory(Inventory(27, "Chest"))
            "rightclick" -> plugin.server.pluginManager.callEvent(PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR))
            "click", "drag", "close" -> if (view == null) println("No inventory is open.") else if (words[0] == "close") player.closeInventory() else {
                val event = if (words[0] == "click") InventoryClickEvent(view) else InventoryDragEvent(view)
                plugin.server.pluginManager.callEvent(event)
                if (event.isCancelled) println("Cancelled.") else view.topInventory.setItem(words[1].toInt(), stack(words.drop(2)))
            }
            "look" -> println((if (view == null) "" else "Open: ${view.title} | ${view.topInventory}\n") + "Hand: $hand")
            else -> if (line.startsWith("/")) dispatch(player, line.substring(1)) else println("Unknown line: $line")
        }
    }

    private fun dispatch(sender: CommandSender, command: String) {
        val words = command.split(" ")
        // Looks the name up exactly as typed, whereas Bukkit's command map lowercases it and also
        // matches aliases.
        plugin.getCommand(words[0])?.execute(sender, words[0], words.drop(1).toTypedArray()) ?: println("Unknown command: ${words[0]}")
    }

    private fun stack(words: List<String>): ItemStack? = words.firstOrNull()?.let { ItemStack(Material.valueOf(it.uppercase())) }?.apply {
        val meta = itemMeta as? BlockStateMeta ?: return@apply
        val box = meta.blockState as ShulkerBox
        for ((slot, item) in words.drop(1).map { it.split("=") }) box.inventory.setItem(slot.toInt(), stack(listOf(item)))
        meta.blockState = box
        itemMeta = meta
    }
}

fun main() {
    val plugin = Server(File("plugins")).pluginManager.loadPlugin()
    val console = Console(plugin)
    for (line in generateSequence(::readLine).map(String::trim).filter(String::isNotEmpty)) {
        try {
            console.run(line)
        } catch (e: RuntimeException) {
            println("Can't do that: $e")
        }
    }
    plugin.onDisable()
}
