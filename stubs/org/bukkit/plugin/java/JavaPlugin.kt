// Stand-in for the Bukkit API.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.command.PluginCommand
import org.bukkit.configuration.file.FileConfiguration
import org.yaml.snakeyaml.Yaml
import java.io.File

abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var dataFolder: File
    lateinit var config: FileConfiguration
    val commands = mutableMapOf<String, PluginCommand>()

    open fun onEnable() {}

    open fun onDisable() {}

    fun getCommand(name: String) = commands[name]

    fun saveDefaultConfig() {
        val file = File(dataFolder, "config.yml")
        if (file.exists()) return
        dataFolder.mkdirs()
        file.writeBytes(javaClass.getResource("/config.yml")!!.readBytes())
    }

    fun reloadConfig() {
        // Bukkit also sets the bundled config.yml as defaults, but here missing keys read false.
        config = FileConfiguration(Yaml().load(File(dataFolder, "config.yml").readText()))
    }
}
