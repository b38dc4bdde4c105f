// Stand-in for the Bukkit API.
package org.bukkit.command

interface CommandSender {
    val messages: MutableList<String>

    fun sendMessage(message: String) {
        messages += message
        println(message)
    }

    fun hasPermission(name: String): Boolean
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, alias: String, args: Array<out String>): Boolean
}

open class Command

class PluginCommand : Command() {
    private var executor: CommandExecutor? = null

    fun setExecutor(executor: CommandExecutor?) {
        this.executor = executor
    }

    /**
     * No permission check and no usage message on false, unlike Bukkit.
     */
    fun execute(sender: CommandSender, label: String, args: Array<out String>) = executor?.onCommand(sender, this, label, args)
}
