/*
 * Searches stored notes as the user types or speaks and lists the matches. onCreate gets the
 * SearchViewModel and reuses the custom toolbar, turning its title field into the search box and
 * its color button into a microphone. It also sets up the result list and observes the view
 * model's live data through SearchResultObserver. Every text change calls search on the view
 * model. The microphone starts the speech recognizer, and onActivityResult feeds its first
 * recognized phrase to the same search. Request code 1000 ties startVoiceSearch to its result.
 */
package com.altanix.mynote.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.fragments.BaseFragmentActivity
import app.search.SearchBackClickListener
import app.search.SearchResultObserver
import app.search.VoiceSearchClickListener
import app.remainder.adapter.RemainderListAdapter
import app.ui.decor.ItemSpacingDecoration
import app.activeevents.AppSettings
import app.ui.viewmodel.SearchViewModel
import com.altanix.mynote.R
import com.altanix.mynote.ui.widget.UnEditLoaderView

import h.x.AppUtils

/**
 * To search the matching notes in db
 */
class SearchActivity:BaseFragmentActivity() {

    /**
     * Nullable because the views exist only after onCreate has inflated the layout; all later uses
     * go through safe calls.
     */
    private var searchEdit: AppCompatEditText? = null
    private var voiceIcon: AppCompatImageView? = null
    private var viewModel: SearchViewModel? = null
    val adapter = RemainderListAdapter()

    /**
     * Create method to create the view and instantiate the views
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity through ViewModelProviders, so the same
        // instance and its live data survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        setContentView(R.layout.activity_search)

        super.setSupportActionBar(findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar))
        val customToolbar = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, findViewById<Toolbar>(ViewIds.toolbar), false)
        findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).addView(customToolbar)
        (customToolbar.parent as androidx.appcompat.widget.Toolbar).setPadding(0,0,0,0)
        (customToolbar.parent as androidx.appcompat.widget.Toolbar).setContentInsetsAbsolute(0,0)
        // These ids come from the same custom_toolbar layout that RemainderActivity inflates, so
        // the search field and microphone reuse its title and color pick views.
        voiceIcon = customToolbar.findViewById(R.id.color_pick_iview)
        searchEdit = customToolbar.findViewById(R.id.note_title_etext)
        searchEdit?.setHint(getString(R.string.search))
        // Transparent clears the icon's background.
        voiceIcon?.setBackgroundColor(Color.TRANSPARENT)
        voiceIcon?.setImageResource(R.drawable.ic_microphone)
        customToolbar.findViewById<AppCompatImageButton>(R.id.close_iview).setOnClickListener(SearchBackClickListener(this))

        //To set the recycler view to load the search result
        findViewById<RecyclerView>(ViewIds.search_listview).addItemDecoration(ItemSpacingDecoration.Companion.createLargeDecoration(this, false))
        findViewById<RecyclerView>(ViewIds.search_listview).setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false))
        findViewById<RecyclerView>(ViewIds.search_listview).adapter = adapter

        //To register the search observer which searches db according to the search string
        viewModel?.liveData?.observe(this, SearchResultObserver(this))

        voiceIcon?.setOnClickListener(VoiceSearchClickListener(this))

        //To register the text change listener which triggers search based on the search string
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including deletions, so each keystroke starts a new
                // search with the whole current text.
                viewModel?.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Override function to identify the result returned from voice search context
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than OK, for any request code, hides the loader views, for example when
        // the user cancels the speech prompt.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1000 && data != null){
                val voiceResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first entry of the recognizer's candidate list is used. It goes down
                // the same search path as typed text, but the text field itself is not updated.
                AppUtils.logDebug("Voice to text : ${voiceResults[0]}")
                viewModel?.search(voiceResults[0])
            }
        } else{
            findViewById<UnEditLoaderView>(ViewIds.unedit_loader).hideAllViews()
        }
    }

    /**
     * To trigger android context to find the voice recognizing context
     * and to start voice search activity
     */
    fun startVoiceSearch() {

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The locale is the app's language code with an India region appended, so a code of "en"
        // yields "en_IN".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppSettings.companion.getLanguageCode() + "_IN")
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speak))

        // Devices without a speech recognizer throw ActivityNotFoundException. In that case the
        // not-supported text is passed to showError instead of crashing.
        try {
            startActivityForResult(intent, 1000)
        } catch (ex: ActivityNotFoundException) {
            val notSupported = getString(R.string.not_supported)
            AppUtils.showError(this, notSupported)
        }
    }

    companion object SearchLauncher{

        fun launch(context: Context){

            val intent = Intent(context, SearchActivity::class.java)
            // No extras are needed; the search starts empty and the transition animation is
            // suppressed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }
}
