package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.im.data.conversation.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * What the conversation list shares with its host screen: a reload signal, multi-select mode, the
 * conversations selected (in that mode: by their peer) and the search text.
 */
public class ConversationSharedViewModel extends ViewModel {
    private final MutableLiveData<Integer> reloadSignal = new MutableLiveData<>();
    private final MutableLiveData<Boolean> multiSelectMode = new MutableLiveData<>(false);
    private final MutableLiveData<List<Conversation>> selectedConversations = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<String> searchText = new MutableLiveData<>();

    /** Asks the list to load anew (e.g. after a change of groups or marks). */
    public void refresh() {
        Integer count = reloadSignal.getValue();
        reloadSignal.setValue(count == null ? 1 : count + 1);
    }

    /** A load begins: the rows are made anew, so the selection is dropped. */
    public void onConversationsLoading() {
        selectedConversations.postValue(new ArrayList<>());
    }

    public boolean isMultiSelectMode() {
        return Boolean.TRUE.equals(multiSelectMode.getValue());
    }

    public void selectConversations(List<Conversation> items) {
        List<Conversation> selected = new ArrayList<>(selectedConversations.getValue());
        for (Conversation item : items) {
            if (!isSelected(selected, item)) {
                selected.add(item);
            }
        }
        selectedConversations.setValue(selected);
    }

    public void unselectConversations(List<Conversation> items) {
        List<Conversation> selected = new ArrayList<>(selectedConversations.getValue());
        for (Conversation item : items) {
            selected.removeIf(c -> c.getPeer().equals(item.getPeer()));
        }
        selectedConversations.setValue(selected);
    }

    private static boolean isSelected(List<Conversation> selected, Conversation item) {
        for (Conversation c : selected) {
            if (c.getPeer().equals(item.getPeer())) {
                return true;
            }
        }
        return false;
    }

    public MutableLiveData<Integer> getReloadSignal() {
        return reloadSignal;
    }

    public MutableLiveData<Boolean> getMultiSelectModeData() {
        return multiSelectMode;
    }

    public MutableLiveData<List<Conversation>> getSelectedConversationsData() {
        return selectedConversations;
    }

    public MutableLiveData<String> getSearchText() {
        return searchText;
    }
}
