// Stand-in for the Bukkit API.
package org.bukkit.plugin

import org.bukkit.Server
import org.bukkit.command.PluginCommand
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.lang.reflect.Method

class PluginManager(private val server: Server) {
    private val handlers = mutableListOf<Pair<Listener, Method>>()

    // creates and enables the plug-in that plugin.yml describes
    fun loadPlugin(): JavaPlugin {
        val description = Yaml().load<Map<String, Any>>(javaClass.getResource("/plugin.yml")!!.readText())
        val plugin = Class.forName("${description["main"]}").getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = server
        plugin.dataFolder = File(server.pluginsFolder, "${description["name"]}")
        (description["commands"] as Map<*, *>).keys.forEach { plugin.commands["$it"] = PluginCommand() }
        plugin.onEnable()
        return plugin
    }

    /**
     * The plugin argument is ignored, while Bukkit ties handlers to it and refuses a disabled one.
     */
    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        handlers += listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }.map { listener to it }
    }

    fun callEvent(event: Any) {
        // Handler exceptions propagate here, while Bukkit logs them and continues.
        for ((listener, method) in handlers) if (method.parameterTypes[0].isInstance(event)) method.invoke(listener, event)
    }
}
