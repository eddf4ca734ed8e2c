package dispatcher;

import java.util.HashMap;
import java.util.Map;

import status.StatusCode;

/**
 * Dispatches event updates and keeps the last one of each record.
 */
public final class EventDispatcher {
    public final Map<Integer, EventInfo> infos = new HashMap<>();
    public final Map<Integer, StatusCode> statuses = new HashMap<>();

    public void dispatch(int id, EventInfo info, StatusCode status) {
        infos.put(id, info);
        statuses.put(id, status);
    }
}
