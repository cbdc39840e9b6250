package g.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class EventLoopsTest {
    @Test
    public void blockingLoopReportsThreadAndUnconfinedRefusesDispatch() {
        assertSame(Thread.currentThread(), ((b) e0.a()).getThread());
        assertFalse(c1.e_3.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertThrows(UnsupportedOperationException.class,
                () -> c1.e_3.dispatch(EmptyCoroutineContext.INSTANCE, () -> { }));
    }
}
