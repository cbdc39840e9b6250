/*
 * Checks that createEventLoop on the test thread gives a BlockingEventLoop bound to that thread,
 * and that Unconfined never asks for dispatch and throws UnsupportedOperationException when
 * dispatch is called.
 */
package g.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class EventLoopsTest {
    @Test
    public void blockingLoopReportsThreadAndUnconfinedRefusesDispatch() {
        assertSame(Thread.currentThread(), ((BlockingEventLoop) EventLoops.createEventLoop()).getThread());
        assertFalse(Unconfined.INSTANCE.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertThrows(UnsupportedOperationException.class,
                () -> Unconfined.INSTANCE.dispatch(EmptyCoroutineContext.INSTANCE, () -> { }));
    }
}
