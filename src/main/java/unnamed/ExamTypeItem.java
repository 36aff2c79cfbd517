package unnamed;

/** An entry of the exam type popup: its data and whether it is chosen. */
public class ExamTypeItem<T> {
    private T data;
    private boolean selected;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
