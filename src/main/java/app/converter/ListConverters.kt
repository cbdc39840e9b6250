package app.converter

import androidx.room.TypeConverter
import com.altanix.mynote.models.TodoModel
import com.google.gson.Gson

class ListConverters {
    @TypeConverter
    fun integersToJson(value: List<Int>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun fromJsonToIntegers(value: String): List<Int> {
        // Parses into an array first and then converts it to a list, so "[1,2]" becomes listOf(1,
        // 2).
        return Gson().fromJson(value, Array<Int>::class.java).toList()
    }

    @TypeConverter
    fun todosToJson(value: List<TodoModel>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun fromJsonToTodos(value: String): List<TodoModel> {
        return Gson().fromJson(value, Array<TodoModel>::class.java).toList()
    }
}
