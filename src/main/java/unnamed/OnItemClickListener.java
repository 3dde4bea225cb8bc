package unnamed;

/**
 * Custom abstract class for Touch Event Listener
 * */
public abstract class OnItemClickListener {

    public void onItemClick(int position) {
    }

}
