package records;

/**
 * A recorded event, known by its id.
 */
public final class EventRecord {
    public final int id;

    public EventRecord(int id) {
        this.id = id;
    }
}
