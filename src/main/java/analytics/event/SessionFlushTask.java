package analytics.event;

public final class SessionFlushTask implements Runnable {
    public final ForterClient session;

    public SessionFlushTask(ForterClient session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // Only flush a session that is ready
        if (!session.isSessionReady()) return;
        // Flush the session
        session.flushSession();
        // Clear the scheduled-flush flag
        synchronized (session) {
            session.flushScheduled = false;
        }
    }
}
