// Stand-in for Minecraft 1.16 (intermediary names), with Game playing the game's part.
package net.minecraft

import io.netty.buffer.ByteBuf
import io.netty.buffer.DuplicatedByteBuf
import java.util.UUID
import kotlin.math.floor
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry

private var nextId = 0
private val HEALTH = class_2945.method_12791(class_1309::class.java, class_2943.field_13320)

abstract class class_1297(val type: class_1299<*>?, var field_6002: class_1937) {
    val field_6011 = class_2945()
    var field_6031 = 0f
    var field_5965 = 0f
    var removed = false
    var sneaking = false
    private var id = nextId++
    private var uuid = UUID.randomUUID()
    private var velocity = class_243(0.0, 0.0, 0.0)
    private var pos = velocity
    init { method_5693() }
    protected abstract fun method_5693()
    protected open fun method_5749(tag: class_2487?) = Unit
    protected open fun method_5652(tag: class_2487?) = Unit
    open fun method_18002(): class_2596<*> = class_2604(this)
    // Does nothing here; Minecraft's tick runs base ticking such as fire and void checks.
    open fun method_5773() = Unit
    fun method_5650() { removed = true }
    fun method_18798() = velocity
    fun method_18799(v: class_243) { velocity = v }
    fun method_18800(x: Double, y: Double, z: Double) = method_18799(class_243(x, y, z))
    fun method_23317() = pos.field_1352
    fun method_23318() = pos.field_1351
    fun method_23321() = pos.field_1350
    fun method_23327(x: Double, y: Double, z: Double) { pos = class_243(x, y, z) }
    fun method_5814(x: Double, y: Double, z: Double) = method_23327(x, y, z)
    fun method_5808(x: Double, y: Double, z: Double, yaw: Float, pitch: Float) { method_23327(x, y, z); field_6031 = yaw; field_5965 = pitch }
    fun method_5628() = id
    fun method_5838(id: Int) { this.id = id }
    fun method_5667(): UUID = uuid
    fun method_5826(uuid: UUID) { this.uuid = uuid }
    fun method_5735() = class_2350.values()[Math.round(field_6031 / 90).mod(4) + 1]
    fun method_5715() = sneaking
    // Save and load pass only the custom data here; Minecraft's versions also handle position,
    // rotation and UUID.
    open fun method_5647(tag: class_2487?) = tag!!.also { method_5652(it) }
    open fun method_5651(tag: class_2487?) = method_5749(tag)
    open fun method_30329(destination: class_3218?): class_5454? = null
    open fun method_7325() = false
    open fun method_5810() = true
    open fun method_5688(player: class_1657?, hand: class_1268?) = class_1269.field_5811
}

abstract class class_1309(type: class_1299<out class_1309>?, world: class_1937) : class_1297(type, world) {
    /**
     * Health stays 1 here, whereas Minecraft's living entity constructor then sets it to maximum
     * health.
     */
    override fun method_5693() = field_6011.method_12784(HEALTH, 1f)
    open fun method_6068() = class_1306.field_6183
    open fun method_5673(slot: class_1304, stack: class_1799?) = Unit
    abstract fun method_6118(slot: class_1304): class_1799
    open fun method_5661(): Iterable<class_1799> = emptyList()
    fun method_5998(hand: class_1268?) = method_6118(if (hand == class_1268.field_5810) class_1304.field_6171 else class_1304.field_6173)
    fun method_6032() = field_6011.method_12789(HEALTH)
    open fun method_6033(health: Float) = field_6011.method_12778(HEALTH, health)
    fun method_29504() = method_6032() <= 0
    protected open fun method_6074(source: class_1282?, amount: Float) = method_6033(method_6032() - amount)
    /**
     * Removes the entity at once at zero health; Minecraft also applies armor and invulnerability
     * and delays removal for the death animation.
     */
    fun method_5643(source: class_1282, amount: Float) { method_6074(source, amount); if (method_29504()) method_5650() }
    open fun method_6094() = false
    open fun method_6087(target: class_1297?) = Unit
    open fun method_6005(strength: Float, x: Double, z: Double) = Unit
}

class class_1657(world: class_1937) : class_1309(null, world) {
    val field_7514 = class_1661()
    /**
     * Only slot 0 serves as main hand here; Minecraft uses the selected slot, the off-hand and
     * armor.
     */
    override fun method_6118(slot: class_1304) = if (slot == class_1304.field_6173) field_7514.field_7547[0] else class_1799.field_8037
}

class class_1661 {
    val field_7547 = class_2371.method_10213(36, class_1799.field_8037)
    /**
     * Fills the first empty slot only, never merging with a matching stack as Minecraft does.
     */
    fun method_7394(stack: class_1799?): Boolean {
        val slot = field_7547.items.indexOfFirst { it.method_7960() }
        if (stack == null || stack.method_7960() || slot < 0) return false
        field_7547[slot] = stack
        return true
    }
    fun method_7378(stack: class_1799?) = field_7547.items.replaceAll { if (it === stack) class_1799.field_8037 else it }
}

class class_2371<E>(val items: MutableList<E>) {
    val size get() = items.size
    operator fun get(index: Int) = items[index]
    /**
     * Accepts null here; Minecraft's version rejects a null element.
     */
    operator fun set(index: Int, element: E?) { items[index] = element as E }
    companion object { fun <E> method_10213(size: Int, fill: E) = class_2371(MutableList(size) { fill }) }
}

class class_1799(private val item: class_1792?, private var count: Int = 1) {
    /**
     * Gives null for an empty stack, where Minecraft returns the air item.
     */
    fun method_7909() = item
    fun method_7947() = count
    fun method_7960() = item == null || count <= 0
    fun method_7934(amount: Int) { count -= amount }
    /**
     * Stores the item object and an int count, where Minecraft writes the item id string and a
     * byte count.
     */
    fun method_7953(tag: class_2487) = tag.apply { method_10566("id", item); method_10569("Count", count) }
    companion object {
        val field_8037 = class_1799(null, 0)
        fun method_7915(tag: class_2487) = class_1799(tag.method_10580("id") as class_1792?, tag.method_10550("Count"))
    }
}

open class class_1792(settings: class_1793) {
    open fun method_7884(context: class_1838) = class_1269.field_5811
    class class_1793
}

class class_1738(private val slot: class_1304, settings: class_1792.class_1793) : class_1792(settings) {
    fun method_7685() = slot
}

class class_1838(private val player: class_1657, private val hand: class_1268, private val pos: class_2338, private val side: class_2350) {
    fun method_8036(): class_1657? = player
    fun method_8045() = player.field_6002
    fun method_8037() = pos
    fun method_8038() = side
    fun method_8041() = player.method_5998(hand)
}

class class_1299<T : class_1297>(private val factory: class_4049<T>) {
    fun method_5883(world: class_1937): T? = factory.create(this, world)
    fun interface class_4049<T : class_1297> { fun create(type: class_1299<T>, world: class_1937): T }
    class class_1300<T : class_1297>(private val factory: class_4049<T>) {
        fun method_5905(id: String) = class_1299(factory)
        companion object { fun <T : class_1297> method_5903(factory: class_4049<T>, group: class_1311) = class_1300(factory) }
    }
}

class class_2945 {
    private val values = HashMap<class_2940<*>, Any?>()
    fun <T> method_12784(key: class_2940<T>, value: T) { values[key] = value }
    /**
     * Also adds a key that was never tracked; Minecraft needs it tracked first and marks the
     * change for syncing.
     */
    fun <T> method_12778(key: class_2940<T>, value: T) = method_12784(key, value)
    fun <T> method_12789(key: class_2940<T>) = values[key] as T
    companion object { fun <T> method_12791(owner: Class<out class_1297>, type: class_2941<T>) = class_2940<T>() }
}
class class_2940<T>
interface class_2941<T>
object class_2943 { val field_13320 = object : class_2941<Float> {} }

class class_243(val field_1352: Double, val field_1351: Double, val field_1350: Double) {
    fun method_1021(f: Double) = class_243(field_1352 * f, field_1351 * f, field_1350 * f)
}

enum class class_1304 {
    field_6173, field_6166, field_6172, field_6174, field_6169, field_6171;
    fun method_5926() = ordinal
    fun method_5925() = if (this == field_6173 || this == field_6171) class_1305.field_6177 else class_1305.field_6178
    enum class class_1305 { field_6177, field_6178 }
}

enum class class_2350(val x: Int, val y: Int, val z: Int) {
    field_11036(0, 1, 0), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11043(0, 0, -1), field_11034(1, 0, 0);
    fun method_10148() = x
    fun method_10165() = z
    /**
     * For field_11036, the (0,1,0) constant, this gives field_11035, where Minecraft throws for a
     * vertical direction.
     */
    fun method_10170() = values()[ordinal % 4 + 1]
}

class class_2338(val x: Int, val y: Int, val z: Int) {
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
    fun method_10093(side: class_2350) = class_2338(x + side.x, y + side.y, z + side.z)
}

enum class class_1282 { field_5869, field_5849, field_5855 }
enum class class_1268 { field_5808, field_5810 }
enum class class_1269 { field_5812, field_5811 }
enum class class_1306 { field_6183 }
enum class class_1311 { field_17715 }
object class_3532 { fun method_15375(value: Float) = floor(value).toInt() }
typealias class_5454 = Any

open class class_1937(@JvmField val field_9236: Boolean) {
    val entities = ArrayList<class_1297>()
    fun method_8649(entity: class_1297) = entities.add(entity)
    fun method_18456() = entities.filterIsInstance<class_1657>()
}
class class_3218 : class_1937(false)
class class_638 : class_1937(true) { fun method_2942(id: Int, entity: class_1297) = method_8649(entity) }

class class_2378<T> {
    val values = HashMap<class_2960, T>()
    companion object {
        val field_11145 = class_2378<class_1299<*>>()
        val field_11142 = class_2378<class_1792>()
        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, value: T) = value.also { registry.values[id] = it }
    }
}
data class class_2960(val namespace: String, val path: String) { override fun toString() = "$namespace:$path" }

interface class_2520
typealias class_2499 = ArrayList<class_2520>
class class_2487 : class_2520 {
    private val values = HashMap<String, Any?>()
    fun method_10566(key: String, value: Any?) { values[key] = value }
    fun method_10580(key: String) = values[key]
    fun method_10569(key: String, value: Int) = method_10566(key, value)
    fun method_10550(key: String) = values[key] as? Int ?: 0
    fun method_10582(key: String, value: String?) = method_10566(key, value)
    fun method_10558(key: String) = values[key] as? String ?: ""
}

class class_2540(buffer: ByteBuf) : DuplicatedByteBuf(buffer) {
    fun method_10797(uuid: UUID) = writeLong(uuid.mostSignificantBits).writeLong(uuid.leastSignificantBits)
    fun method_10790() = UUID(readLong(), readLong())
}
interface class_2596<T>
class class_2604(entity: class_1297) : class_2596<Any>

object class_310 {
    var field_1687: class_638? = null
    val field_1772 = class_327()
    fun method_1551() = this
}
class class_327 {
    /**
     * Counts six per character here, where Minecraft sums each glyph's width.
     */
    fun method_27525(text: class_2561) = text.toString().length * 6
    /**
     * Prints a text line instead of drawing to the screen as Minecraft does.
     */
    fun method_30883(matrices: class_4587?, text: class_2561, x: Float, y: Float, color: Int) = println("draw $text at $x,$y color %x".format(color))
}
interface class_2561
class class_2585(private val string: String) : class_2561 { override fun toString() = string }
class class_4587 {
    fun method_22903() = Unit
    fun method_22909() = Unit
    fun method_22905(x: Float, y: Float, z: Float) = Unit
    fun method_22907(rotation: class_1158) = Unit
}
class class_1158
interface class_4597
class class_898 { fun method_24197() = class_1158() }

abstract class class_922<T : class_1309, M : class_583<T>>(dispatcher: class_898, model: M, shadowRadius: Float) : class_897<T>(dispatcher), class_3883<T, M> {
    protected fun method_4046(feature: class_3887) = true
}
abstract class class_583<T>
open class class_591<T : class_1309>(scale: Float, thinArms: Boolean) : class_583<T>() {
    open fun method_2819(livingEntity: T?, limbSwing: Float, limbSwingAmount: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float) = Unit
}
class class_572(scale: Float)
interface class_3883<T, M>
open class class_3887(context: class_3883<*, *>, vararg models: class_572)
typealias class_970 = class_3887
typealias class_989 = class_3887
typealias class_973 = class_3887
typealias class_976 = class_3887
typealias class_979 = class_3887
typealias class_998 = class_3887
typealias class_4506 = class_3887

class Game(item: String, vararg hits: Float) {
    val server = class_3218()
    val client = class_638()
    val player = class_1657(server)
    val placed: class_1297
    init {
        val json = javaClass.getResource("/fabric.mod.json")!!.readText()
        Regex("\"value\"\\s*:\\s*\"(.+?)\"").findAll(json).forEach {
            when (val entrypoint = Class.forName(it.groupValues[1]).getField("INSTANCE").get(null)) {
                is ModInitializer -> entrypoint.onInitialize()
                is ClientModInitializer -> entrypoint.onInitializeClient()
            }
        }
        class_310.field_1687 = client
        server.method_8649(player)
        val used = class_2378.field_11142.values[item.split(':').let { class_2960(it[0], it[1]) }]!!
        player.field_7514.field_7547[0] = class_1799(used, 2)
        used.method_7884(class_1838(player, class_1268.field_5808, class_2338(0, 63, 0), class_2350.field_11036))
        placed = server.entities.last()
        hits.forEach { (placed as class_1309).method_5643(class_1282.field_5869, it) }
    }

    fun frame() {
        client.entities.forEach {
            it.method_5773()
            (EntityRendererRegistry.INSTANCE.factories[it.type]!!.create(class_898(), EntityRendererRegistry.Context()) as class_897<class_1297>).method_3936(it, 0f, 0f, class_4587(), null, 0)
        }
        client.entities.removeAll { it.removed }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = Game(args[0], *args.drop(1).map(String::toFloat).toFloatArray()).run { repeat(3) { frame() } }
    }
}
