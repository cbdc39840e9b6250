/*
 * Binds one note to a card row: the selection overlay, the card color, title, description, type
 * label and modified time, then black or white text chosen against the note color. Subclasses call
 * bind first and then overwrite or hide parts. A layout may lack any of the views, so each use is
 * null-checked. More-option clicks go to a listener the adapter sets on the holder, and the
 * listener and position are read at click time.
 */
package app.mynote.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.RecyclerItemListener;

import com.altanix.mynote.R;
import com.altanix.mynote.models.MyNoteEntity;
import com.google.android.material.card.MaterialCardView;

import h.x.AppUtils;

public class NoteHolder extends RecyclerView.ViewHolder {
    public TextView footerCount;
    /**
     * Set by the owning adapter; while it is null, more-option clicks do nothing.
     */
    public RecyclerItemListener<MyNoteEntity> listener;
    public TextView title;
    public TextView description;
    public TextView dateTime;
    public TextView noteType;
    public View footerContainer;
    public View moreOption;

    /**
     * Each view is looked up once here; a layout without a given id leaves that field null, and
     * bind skips it.
     */
    public NoteHolder(View view) {
        super(view);
        this.footerCount = (TextView) view.findViewById(R.id.footer_count_tview);
        this.title = (TextView) view.findViewById(R.id.title_tview);
        this.description = (TextView) view.findViewById(R.id.desc_tview);
        this.dateTime = (TextView) view.findViewById(R.id.date_time_tview);
        this.noteType = (TextView) view.findViewById(R.id.mynote_type_tview);
        this.footerContainer = view.findViewById(R.id.footer_container);
        this.moreOption = view.findViewById(R.id.more_option);
    }

    public void bind(final MyNoteEntity myNoteEntity) {
        // Resetting to a transparent drawable matters because rows are recycled: without it, a row
        // that once showed a selected note would keep the highlight.
        if (this.itemView instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) this.itemView;
            Drawable drawable = myNoteEntity.isSelected() ? ContextCompat.getDrawable(((FrameLayout) this.itemView).getContext(), R.drawable.foreground_selected_rect) : new ColorDrawable(0);
            layout.setForeground(drawable);
        }
        View view = this.itemView;
        // Card views take the color through the card's own background setter; any other root gets
        // a plain background color.
        if (view instanceof MaterialCardView) {
            ((MaterialCardView) view).setCardBackgroundColor(myNoteEntity.getNoteColor());
        } else {
            view.setBackgroundColor(myNoteEntity.getNoteColor());
        }
        // Each bind replaces the click listener, so a click reports the note bound last, not one
        // from an earlier use of this row.
        if (this.moreOption != null) {
            this.moreOption.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    RecyclerItemListener<MyNoteEntity> itemListener = NoteHolder.this.listener;
                    if (itemListener != null) {
                        // Reading the position at click time tracks inserts and removals made
                        // after bind; it can be RecyclerView.NO_POSITION while the item is being
                        // removed.
                        itemListener.onItemSelected(view, myNoteEntity, NoteHolder.this.getAdapterPosition());
                    }
                }
            });
        }
        if (this.description != null) {
            this.description.setText(myNoteEntity.getDescription());
        }
        if (this.title != null) {
            this.title.setText(myNoteEntity.getTitle());
        }
        // getNoteType() must not return null, because hashCode() is called on it. The hash test
        // only narrows the choice and equals confirms it; a type matching none of the three leaves
        // the label text as it was.
        String type = myNoteEntity.getNoteType();
        int hashCode = type.hashCode();
        if (hashCode != -959445461) {
            if (hashCode != 313322304) {
                if (hashCode == 1200012355 && type.equals("TYPE_MYNOTE") && this.noteType != null) {
                    TextView textView = this.noteType;
                    View view2 = this.itemView;
                    Context context2 = view2.getContext();
                    textView.setText(context2.getString(R.string.note));
                }
            } else if (type.equals("TYPE_REMAINDER") && this.noteType != null) {
                TextView textView2 = this.noteType;
                View view3 = this.itemView;
                Context context3 = view3.getContext();
                textView2.setText(context3.getString(R.string.event));
            }
        } else if (type.equals("TYPE_TODO") && this.noteType != null) {
            TextView textView3 = this.noteType;
            View view4 = this.itemView;
            Context context4 = view4.getContext();
            textView3.setText(context4.getString(R.string.todo));
        }
        if (this.dateTime != null) {
            this.dateTime.setText(String.valueOf(AppUtils.formatDateTime(myNoteEntity.getModifiedTimeInMillis())));
        }
        int contrastColor = contrastColor(myNoteEntity);
        if (this.description != null) {
            this.description.setTextColor(contrastColor);
        }
        if (this.title != null) {
            this.title.setTextColor(contrastColor);
        }
        if (this.footerCount != null) {
            this.footerCount.setTextColor(contrastColor(myNoteEntity));
        }
        if (this.dateTime != null) {
            this.dateTime.setTextColor(contrastColor);
        }
    }

    // White text on dark note colors, black text on light ones (by perceived brightness).
    public final int contrastColor(MyNoteEntity myNoteEntity) {
        int colorRes;
        Context context;
        int noteColor = myNoteEntity.getNoteColor();
        // Perceived brightness is 0.299R + 0.587G + 0.114B over 255, and white is picked when one
        // minus it is at least 0.5. Example: yellow (255,255,0) gives about 0.886, so 0.114 picks
        // black; black (0,0,0) gives 0, so 1 picks white.
        if (((1 - ((((double) Color.red(noteColor)) * 0.299d) + (((double) Color.green(noteColor)) * 0.587d) + (((double) Color.blue(noteColor)) * 0.114d)) / 255.0d >= 0.5d ? 1 : 0) != 0)) {
            View view = this.itemView;
            context = view.getContext();
            colorRes = R.color.white;
        } else {
            View view2 = this.itemView;
            context = view2.getContext();
            colorRes = R.color.black;
        }
        return ContextCompat.getColor(context, colorRes);
    }
}
