/*
 * Checks two behaviours of the event loop's task queue. Tasks dispatched while others are being
 * taken off still run in dispatch order as the queue grows. Dropping the last use drains both
 * queued and delayed tasks, then refuses new work.
 */
package app.eventloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.eventloop.internal.DelayedHeap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class EventLoopTest {
    @Test
    public void ringBufferKeepsOrderAcrossGrowth() {
        EventLoopImpl loop = new EventLoopImpl();
        List<Integer> ran = new ArrayList<>();
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            int n = i;
            expected.add(n);
            loop.dispatchUnconfined(new Task<Object>() {
                @Override public void run() { ran.add(n); }
            });
            if (i % 4 == 0) loop.processNextTask(); // moves the head, so growth happens mid-ring
        }
        // processNextTask returns false once nothing is left, which ends this drain.
        while (loop.processNextTask()) { }
        assertEquals(expected, ran);
    }

    @Test
    public void shutdownDrainsQueuedAndDelayedTasks() {
        EventLoopImpl loop = new EventLoopImpl();
        List<String> ran = new ArrayList<>();
        // The use count must be held while work is added; bringing it back to zero is what drains
        // both lists, queued task first and delayed task's onShutdown second.
        loop.incrementUseCount(false);
        loop.enqueue(() -> ran.add("queued"));
        loop._delayed = new DelayedHeap<>();
        loop._delayed.add(new EventLoopImpl.DelayedTask(1) {
            @Override public void onShutdown() { ran.add("delayed"); }
        });
        loop.decrementUseCount(false);
        assertEquals(Arrays.asList("queued", "delayed"), ran);
        // Once drained, enqueue reports false and the task never runs.
        assertFalse(loop.enqueue(() -> ran.add("late")));
    }
}
