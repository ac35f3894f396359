package app.ui;

public class QueueHolder {
    public i.b.b.u queue;
}
