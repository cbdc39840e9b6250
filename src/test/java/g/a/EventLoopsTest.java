package g.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class EventLoopsTest {
    @Test
    public void blockingLoopReportsThreadAndUnconfinedRefusesDispatch() {
        assertSame(Thread.currentThread(), ((BlockingEventLoop) EventLoops.a()).getThread());
        assertFalse(Unconfined.e_3.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertThrows(UnsupportedOperationException.class,
                () -> Unconfined.e_3.dispatch(EmptyCoroutineContext.INSTANCE, () -> { }));
    }
}
