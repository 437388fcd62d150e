package callbacks;

/**
 * The screen whose list rows can be dragged and swiped away; it gets ready before rows are
 * deleted.
 */
public interface DragHandler {

    void prepareDelete();
}
