/*
 * Hosts the note editor for one note and picks the fragment from the note's type. launch packs the
 * entity into the Intent under the "HomeFragment.DATA" key, and onCreate reads it back under the
 * same key, so the two strings must stay equal. Without that extra the screen opens an empty
 * EventFragment. When the activity stops, it asks the home screen widget to refresh.
 */
package com.altanix.mynote.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import app.ui.ids.ViewIds
import app.fragments.BaseFragmentActivity
import app.fragments.NoteEditorFragment
import app.search.SlideAnimation
import app.activeevents.EventFragment
import app.activeevents.NoteFragment
import app.activeevents.TodoFragment
import com.altanix.mynote.R
import com.altanix.mynote.appwidget.MainAppWidgetProvider
import com.altanix.mynote.models.MyNoteEntity


/**
 * To launch the each type of note which is passed to this
 * activity
 */
class RemainderActivity : BaseFragmentActivity() {

    /**
     * Create method to initiate the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remainder)

        //To set the custom toolbar and also the customized Title
        super.setSupportActionBar(findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar))
        // The custom toolbar is inflated without attaching and added to the Toolbar by hand. The
        // Toolbar's padding and content insets are then zeroed so the custom view spans its full
        // width.
        val customToolbar = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, findViewById<Toolbar>(
            ViewIds.toolbar), false)
        findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).addView(customToolbar)
        (customToolbar.parent as androidx.appcompat.widget.Toolbar).setPadding(0,0,0,0)
        (customToolbar.parent as androidx.appcompat.widget.Toolbar).setContentInsetsAbsolute(0,0)

        customToolbar.findViewById<AppCompatImageButton>(R.id.close_iview).setOnClickListener{ onBackPressed() }

        val remainderFragment: NoteEditorFragment = if(this.intent.hasExtra("HomeFragment.DATA")){
            val entity = this.intent.getParcelableExtra<Parcelable>("HomeFragment.DATA") as MyNoteEntity
            // A noteType other than the three listed returns from onCreate before any fragment is
            // placed, leaving the container empty.
            when(entity.noteType){
                "TYPE_MYNOTE" -> NoteFragment()
                "TYPE_TODO" -> TodoFragment()
                "TYPE_REMAINDER" -> EventFragment()
                else -> return
            }.apply {
                // The note is set before the fragment is passed to replaceFragment.
                note = entity
            }

        } else {
            EventFragment()
        }
        replaceFragment(remainderFragment, SlideAnimation.SlideDirection.NO_ANIMATION, R.id.container, false)
    }

    /**
     * UI callback when the activity is stopped
     */
    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the widget is refreshed each time this screen leaves the
        // foreground.
        MainAppWidgetProvider.updater.sendUpdate(this)
    }


    companion object RemainderLauncher{

        /**
         * To launch the given note in this activity
         */
        fun launch(context: Context, entity:MyNoteEntity){

            val intent = Intent(context, RemainderActivity::class.java)
            intent.putExtra("HomeFragment.DATA", entity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }
}
