package com.altanix.mynote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.alarm.Frequency
import com.altanix.mynote.R
import com.altanix.mynote.core.MainApplication
import h.x.AppUtils
import kotlin.jvm.Transient

/**
 * The noteColor default reads the sticky_4 color through MainApplication's instance on each
 * construction that omits it. createFromParcel always passes a color.
 */
data class MyNoteEntity(
    var createdTimeInMillis: Long = 0,
    var title: String? = "",
    var isThrashed: Int = 0,
    var category: String? = "Home",
    var description: String? = "",
    var modifiedTimeInMillis: Long = 0,
    var eventTimeInMillis: Long = 0,
    var remainderType: Int = 0,
    var weekDays: MutableList<Int> = mutableListOf(),
    var noteType: String = "TYPE_REMAINDER",
    var isActive: Boolean = false,
    var noteColor: Int = ContextCompat.getColor(MainApplication.companion.getInstance(), R.color.sticky_4),
    var todos: MutableList<TodoModel> = mutableListOf()

) : Parcelable {

    /**
     * This is not a constructor parameter, so equals, hashCode, copy and the parcel all leave it
     * out, and a note rebuilt from a parcel starts unselected.
     */
    @Transient
    var isSelected: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(createdTimeInMillis)
        writeString(title)
        writeInt(isThrashed)
        writeString(category)
        writeString(description)
        writeLong(modifiedTimeInMillis)
        writeLong(eventTimeInMillis)
        writeInt(remainderType)
        // The size prefix tells createFromParcel how many ints follow, so weekDays [1, 3] is
        // written as 2, 1, 3.
        writeInt(weekDays.size)
        weekDays.forEach { writeInt(it) }
        writeString(noteType)
        writeInt(if (isActive) 1 else 0)
        writeInt(noteColor)
        writeInt(todos.size)
        todos.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    val documentKey: String
        get() = AppUtils.documentKey("$createdTimeInMillis")

    fun getClosedTodoCount(): Int {
        var count = 0
        todos.forEach { if (it.isChecked) count++ }
        return count
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when remainderType is negative or not less than the
     * number of Frequency constants.
     */
    val eventType: Frequency
        get() = Frequency.values()[remainderType]

    companion object CREATOR : Parcelable.Creator<MyNoteEntity> {

        override fun createFromParcel(parcel: Parcel): MyNoteEntity = MyNoteEntity(
            createdTimeInMillis = parcel.readLong(),
            title = parcel.readString(),
            isThrashed = parcel.readInt(),
            category = parcel.readString(),
            description = parcel.readString(),
            modifiedTimeInMillis = parcel.readLong(),
            eventTimeInMillis = parcel.readLong(),
            remainderType = parcel.readInt(),
            weekDays = mutableListOf<Int>().apply {
                val size = parcel.readInt()
                repeat(size) { add(parcel.readInt()) }
            },
            noteType = parcel.readString()!!,
            isActive = parcel.readInt() != 0,
            noteColor = parcel.readInt(),
            todos = mutableListOf<TodoModel>().apply {
                val size = parcel.readInt()
                repeat(size) { add(TodoModel.CREATOR.createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<MyNoteEntity?> = arrayOfNulls(size)
    }

}
