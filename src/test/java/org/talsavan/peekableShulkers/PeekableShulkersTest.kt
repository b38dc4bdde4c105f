/*
 * Drives the plug-in through the Console stub with scripted lines, then checks the messages each
 * sender got, the open view and the held item. start writes an optional config.yml into the
 * temporary plugins folder, loads a fresh plug-in, Console and player, grants the peek permission
 * and replays its lines. A second start in one test keeps the same folder, so a config written by
 * the first load stays unless it is replaced. Messages and views start empty again, because they
 * belong to the new player and console.
 */
package org.talsavan.peekableShulkers

import console.Console
import org.bukkit.Server
import org.bukkit.entity.Player
import org.junit.jupiter.api.io.TempDir
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals

class PeekableShulkersTest {
    @TempDir
    lateinit var folder: File
    lateinit var player: Player
    lateinit var console: Console
    val editable = "read-only: false\npeek-on: {command: true}"

    fun start(config: String?, vararg lines: String) {
        // This is written before loading. Without it, loading writes the bundled config.yml, as
        // the first test shows.
        config?.let { File(folder, "PeekableShulkers").apply { mkdirs() }.resolve("config.yml").writeText(it) }
        console = Console(Server(folder).pluginManager.loadPlugin())
        player = console.player
        run("grant peekableshulkers.peek", *lines)
    }

    fun run(vararg lines: String) = lines.forEach(console::run)

    /**
     * An empty box lists no slots, which is why some expected strings end in " | ".
     */
    fun opened() = player.openInventory?.run { "$title | $topInventory" }

    @Test
    fun loadingWritesConfigThatReloadRereads() {
        start(null, "hold shulker_box")
        val config = File(folder, "PeekableShulkers/config.yml")
        assertEquals(javaClass.getResource("/config.yml")!!.readText(), config.readText())
        config.writeText(editable)
        run("console peek reload", "/peek")
        assertEquals(listOf("§aConfiguration reloaded!"), console.messages)
        assertEquals("§aShulker:§f Unnamed Shulker | ", opened())
    }

    @Test
    fun peekOpensReadOnlyPreviewOfHeldBox() {
        start(null, "hold purple_shulker_box 13=diamond", "name Loot", "/peek")
        assertEquals(listOf("§aNow peeking Loot"), player.messages)
        assertEquals("§c[RO] §aShulker:§f Loot | 13=DIAMOND", opened())
    }

    @Test
    fun peekRefuses() {
        start(null, "hold dirt", "/peek", "console peek", "revoke peekableshulkers.peek", "/peek")
        assertEquals(listOf("§cYou can only peek shulker boxes.", "§cYou don't have permission to peek."), player.messages)
        assertEquals(listOf("§cOnly players can peek."), console.messages)
        start("peek-on: {command: false}", "hold shulker_box", "/peek")
        assertEquals(listOf("§cPeeking via command is disabled."), player.messages)
    }

    @Test
    fun sneakRightClickOpensOnlyWhenEnabled() {
        // Nothing opens under the bundled config. The second start shows that even with
        // shift-right-click enabled, the player must still sneak.
        start(null, "hold shulker_box", "sneak on", "rightclick")
        assertEquals(null, opened())
        start("peek-on: {shift-right-click: true}", "hold shulker_box", "rightclick")
        assertEquals(null, opened())
        run("sneak on", "rightclick")
        assertEquals("§aShulker:§f Unnamed Shulker | ", opened())
    }

    @Test
    fun previewSavesIntoHeldBoxOnlyWhenEditable() {
        val lines = arrayOf("hold shulker_box 0=stone", "/peek", "click 0", "drag 1 dirt", "close")
        // Under the bundled config, the held box stays unchanged both when the preview is closed
        // and when a chest is opened over it.
        start(null, *lines, "/peek", "chest", "click 1", "drag 0 dirt")
        assertEquals("SHULKER_BOX [0=STONE]", "${player.inventory.itemInMainHand}")
        start(editable, *lines)
        assertEquals("SHULKER_BOX [1=DIRT]", "${player.inventory.itemInMainHand}")
    }
}
