/*
 * Base ViewModel that keeps plain values per key, along with optional LiveData per key. putValue
 * always stores the value and also publishes it to a LiveData that is already registered for that
 * key.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KeyedCache<K, V> extends ViewModel {
    public List<K> keys = new CopyOnWriteArrayList();
    public Map<K, MutableLiveData<V>> liveData = new HashMap();
    public Map<K, V> values = new HashMap();
    private Map<List<K>, Boolean> flags = new ConcurrentHashMap();

    public void putValue(K key, V value) {
            values.put(key, value);
            if (liveData.containsKey(key)) {
                // LiveData.setValue must run on the main thread, so putValue must be called there
                // whenever a LiveData exists for the key.
                liveData.get(key).setValue(value);
            }
        }
}
