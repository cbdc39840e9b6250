/*
 * Shows a fixed palette as a three-column grid and hands the tapped color back to the launching
 * activity as a result. The palette list is filled and the adapter built when the instance is
 * constructed. onCreate then connects the adapter, spacing and layout manager to the list view and
 * registers this activity as the item listener. A tap goes through onItemClick to pickColor, which
 * resolves the resource to a color int, sets it as the result under the key from getExtraKey and
 * closes the screen. Once the window is attached, it is moved to the top center.
 */
package com.altanix.mynote.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.fragments.BaseFragmentActivity
import app.fragments.RecyclerItemListener
import app.remainder.adapter.ColorGridAdapter
import app.ui.decor.ItemSpacingDecoration
import com.altanix.mynote.R
import com.altanix.mynote.models.ColorModel

import h.x.AppUtils

/**
 * To help user to choose the color for note
 * which returns the selected color to the caller
 */
class ColorPickerActivity:BaseFragmentActivity(),RecyclerItemListener<ColorModel> {

    /**
     * Twelve color resources in display order; with three columns they fill four rows.
     */
    private val colors:ArrayList<ColorModel> = ArrayList<ColorModel>()
    private val adapter:ColorGridAdapter

    init {
        colors.add(ColorModel(R.color.white))
        colors.add(ColorModel(R.color.sticky_1))
        colors.add(ColorModel(R.color.sticky_2))
        colors.add(ColorModel(R.color.sticky_3))
        colors.add(ColorModel(R.color.sticky_4))
        colors.add(ColorModel(R.color.sticky_5))

        colors.add(ColorModel(R.color.fuchsia))
        colors.add(ColorModel(R.color.red))
        colors.add(ColorModel(R.color.purple))
        colors.add(ColorModel(R.color.green))
        colors.add(ColorModel(R.color.blue))
        colors.add(ColorModel(R.color.teal))

        adapter = ColorGridAdapter()
    }

    companion object ColorPickerExtras {

        /**
         * Callers read the picked color from the result Intent under this key, reached through
         * getExtraKey since the constant itself is private.
         */
        private val EXTRA_COLOR_PICK:String = "ColorPickerActivity.EXTRA_COLOR_PICK"

        fun getExtraKey() = EXTRA_COLOR_PICK
    }

    /**
     * Override function to create the color picker layout
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_picker)
        findViewById<RecyclerView>(ViewIds.color_list).setAdapter(adapter)
        findViewById<RecyclerView>(ViewIds.color_list).addItemDecoration(ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen._8sdp),3))
        findViewById<RecyclerView>(ViewIds.color_list)
            .setLayoutManager(GridLayoutManager(this,3,RecyclerView.VERTICAL,false))

        adapter.setItems(colors)
        adapter.itemListener = this
    }

    /**
     * RecyclerItemListener callback when a color item is clicked
     */
    override fun onItemClick(view: View?, model: ColorModel?, position: Int) {
        pickColor(view!!, model!!)
    }

    override fun onItemLongClick(view: View?, model: ColorModel?, position: Int) {
        onColorLongClicked(view!!,model!!,position)
    }

    override fun onItemSelected(view: View?, model: ColorModel?, position: Int) {
        onColorSelected(view!!, model!!, position)
    }

    /**
     * Sets the picked color as the result to the caller
     * and finishes this activity
     */
    fun pickColor(view: View, model: ColorModel){

        AppUtils.logDebug("Selected noteColor :${model.color}")
        val intent = Intent()
        // The extra carries the resolved color int, not the resource id stored in ColorModel, so
        // callers can apply it directly.
        intent.putExtra(EXTRA_COLOR_PICK, ContextCompat.getColor(this,model.color))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Override function to position this activity
     * at the top of the window
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        window.also { win ->
            val params = (win.decorView.layoutParams as WindowManager.LayoutParams).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // Pushes the window down from the top edge by the _48sdp dimension;
                // updateViewLayout applies the changed params to the already attached decor view.
                y = resources.getDimensionPixelSize(R.dimen._48sdp)
            }
            windowManager.updateViewLayout(win.decorView, params)
        }
    }

    fun onColorLongClicked(view: View, model: ColorModel, position:Int) {
    }

    fun onColorSelected(view: View, model: ColorModel, position:Int) {
    }
}
