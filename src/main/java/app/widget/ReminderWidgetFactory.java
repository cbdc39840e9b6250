/*
 * Supplies rows for a home-screen collection widget that lists active, non-trashed reminders
 * ordered by event time. onDataSetChanged refills the notes list from the database, and getCount
 * and getViewAt read that same list. Each row shows the title and a subtitle joining the
 * created_at string with a relative form of the note's modified time. It also takes colors from
 * the note and carries a fill-in intent holding the note for clicks.
 */
package app.widget;

import app.converter.NoteDao;
import app.time.RelativeTime;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.altanix.mynote.R;
import com.altanix.mynote.database.AppDatabase;
import com.altanix.mynote.models.MyNoteEntity;

import h.x.AppUtils;

import androidx.sqlite.db.SimpleSQLiteQuery;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final   class ReminderWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
   public final Context context;
   public final AppDatabase database;
   public final ArrayList<MyNoteEntity> notes;
   public final CompositeDisposable disposables;
   
   @Override
   public void onCreate() {
   }
   
   @Override
   public int getCount() {
      return notes.size();
   }
   
   @Override
   public boolean hasStableIds() {
      return true;
   }
   
   @Override
   public RemoteViews getLoadingView() {
      // Returning null makes the widget host show its default loading view.
      return null;
   }
   
   @Override
   public int getViewTypeCount() {
      // Every row is inflated from the single appwidget_list_item layout.
      return 1;
   }
   
   @Override
   public long getItemId(int position) {
      return position;
   }
   
   /**
    * Uses the same query as rescheduleActiveReminders, so the widget shows exactly the reminders
    * that get re-armed. The list is cleared first, so duplicate rows never build up across
    * refreshes.
    */
   @Override
   public void onDataSetChanged() {
      notes.clear();
      NoteDao dao = database.noteDao();
      SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM MyNoteEntity WHERE isThrashed=0 AND noteType='TYPE_REMAINDER' AND isActive=1 ORDER BY eventTimeInMillis ASC ");
      // The query runs synchronously, which the framework allows here because it calls
      // onDataSetChanged off the main thread.
      notes.addAll(dao.queryNotes(query));
   }
   
   @Override
   public void onDestroy() {
      // clear() disposes any held subscriptions. dispose() then marks the container disposed, so
      // anything added afterwards is disposed at once.
      disposables.clear();
      disposables.dispose();
   }
   
   @NotNull
   @Override
   public RemoteViews getViewAt(int position) {
      // position must lie in 0..getCount()-1, or notes.get throws.
      MyNoteEntity note = notes.get(position);
      String packageName = context.getPackageName();
      RemoteViews view = new RemoteViews(packageName,R.layout.appwidget_list_item);
      String title = note.getTitle();
      view.setTextViewText(R.id.widgetItemTitle, title);
      RelativeTime relativeTime = RelativeTime.INSTANCE;
      long modifiedTime = note.getModifiedTimeInMillis();
      CharSequence modified = relativeTime.format(modifiedTime);
      String createdAt = context.getString(R.string.created_at);
      view.setTextViewText(R.id.widgetItemSubTitle, createdAt + ' ' + modified);
      // Text color is derived from the note color that also becomes the row background, so the
      // text stays readable against it.
      view.setInt(R.id.widgetItemTitle, "setTextColor", AppUtils.readableTextColor(note.getNoteColor()) );
      view.setInt(R.id.widgetItemSubTitle, "setTextColor", AppUtils.readableTextColor(note.getNoteColor()));
      view.setInt(R.id.widgetListItemContainer, "setBackgroundColor", note.getNoteColor());
      Intent fillInIntent = new Intent();
      // The note itself travels as an extra under HomeFragment.DATA and merges into the list's
      // click template.
      fillInIntent.putExtra("HomeFragment.DATA", note);
      view.setOnClickFillInIntent(R.id.widgetListItemContainer, fillInIntent);
      return view;
   }
   
   public ReminderWidgetFactory(@NotNull Context context, @NotNull Intent intent) {
      this.context = context;

      // A null database aborts construction here rather than failing later in onDataSetChanged.
      AppDatabase db = AppDatabase.companion.getInstance(this.context);
      if (db == null) {
         throw new NullPointerException();
      }
      database = db;

      notes = new ArrayList<>();
      disposables = new CompositeDisposable();
   }
}
