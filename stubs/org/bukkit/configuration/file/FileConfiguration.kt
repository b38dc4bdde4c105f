// Stand-in for the Bukkit API.
package org.bukkit.configuration.file

class FileConfiguration(private val values: Map<*, *>?) {
    fun getBoolean(path: String) = path.split('.').fold<String, Any?>(values) { node, key -> (node as? Map<*, *>)?.get(key) } == true
}
