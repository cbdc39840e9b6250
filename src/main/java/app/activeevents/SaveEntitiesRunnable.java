package app.activeevents;

import com.altanix.mynote.models.MyNoteEntity;

import app.converter.NoteDaoImpl;

import java.util.Iterator;

public final class SaveEntitiesRunnable implements Runnable {
    public final SaveEntitiesCallable owner;

    @Override
    public final void run() {
        Iterator iterator = this.owner.entities.iterator();
        long createdTime = System.currentTimeMillis();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            MyNoteEntity entity = (MyNoteEntity) next;
            // The imported creation time (the primary key) is replaced with the time of the insert,
            // one millisecond apart for each note, so no imported note replaces another.
            entity.setCreatedTimeInMillis(createdTime++);
            NoteDaoImpl noteDao = (NoteDaoImpl) this.owner.repository.database.noteDao();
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

    public SaveEntitiesRunnable(SaveEntitiesCallable owner) {
        this.owner = owner;
    }

}
