package app.activeevents;

import com.altanix.mynote.models.MyNoteEntity;

import app.converter.NoteDaoImpl;

import java.util.Iterator;

public final class SaveEntitiesRunnable implements Runnable {
    public final SaveEntitiesCallable callable;

    @Override
    public final void run() {
        Iterator iterator = this.callable.entities.iterator();
        long createdTime = System.currentTimeMillis();

        while (iterator.hasNext()) {
            MyNoteEntity entity = (MyNoteEntity) iterator.next();
            // The imported creation time (the primary key) is replaced with the time of the insert,
            // one millisecond apart for each note, so no imported note replaces another.
            entity.setCreatedTimeInMillis(createdTime++);
            NoteDaoImpl noteDao = (NoteDaoImpl) this.callable.fragment.database.noteDao();
            // Throws if called inside a suspending transaction, which keeps blocking inserts out
            // of coroutine transactions.
            noteDao.__db.assertNotSuspendingTransaction();
            noteDao.__db.beginTransaction();
            try {
                noteDao.__insertionAdapterOfMyNoteEntity.insert(entity);
                noteDao.__db.setTransactionSuccessful();
            } finally {
                noteDao.__db.endTransaction();
            }
        }

    }

    public SaveEntitiesRunnable(SaveEntitiesCallable callable) {
        this.callable = callable;
    }

}
