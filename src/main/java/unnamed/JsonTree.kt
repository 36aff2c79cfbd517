package unnamed

import com.google.gson.JsonObject

/** A JSON object built member by member; toString gives its JSON text. */
class JsonTree {
    private val json = JsonObject()

    fun putNumber(name: String, value: Number) = json.addProperty(name, value)

    fun putString(name: String, value: String) = json.addProperty(name, value)

    fun putObject(name: String, value: JsonTree) = json.add(name, value.json)

    override fun toString(): String = json.toString()
}
