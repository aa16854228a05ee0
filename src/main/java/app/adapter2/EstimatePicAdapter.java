/*
 * Shows up to three picture paths as tiles in a RecyclerView, plus a trailing "add" tile while
 * there is room for another. Tiles do not change the list on tap. Add and delete taps go to an
 * OnPicActionListener, tagged with the groupPosition given at construction, so one listener shared
 * by several adapters can tell which group was tapped. The owner changes the shared list only
 * through removePic and addPic, which also tell the view to rebind.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordarel.project.R;
import com.tordarel.project.util.LogUtil;

import java.util.ArrayList;

public class EstimatePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PIC = 0;
    /**
     * The view type for the single trailing tile that asks for a new picture; every other position
     * is a picture.
     */
    private static final int TYPE_ADD = TYPE_PIC + 1;
    private static final int MAX_PIC_COUNT = 3;
    private Context context;
    private ArrayList<String> pics;
    /**
     * Opaque index handed back unchanged in every listener call; the adapter never reads it
     * otherwise.
     */
    private int groupPosition;
    private OnPicActionListener listener;

    public EstimatePicAdapter(Context context, ArrayList<String> pics, int groupPosition) {
        this.context = context;
        this.pics = pics;
        this.groupPosition=groupPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_ADD only for the slot just past the last picture, so any
        // other type gets a picture tile.
        return viewType == TYPE_ADD ? new AddPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_estimate_pic_add, parent, false)) :
                new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_estimate_pic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddPicViewHolder) {
            ((AddPicViewHolder) holder).addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onAddClicked(groupPosition);
                }
            });
        } else if (holder instanceof PicViewHolder) {
            LogUtil.log("in:"+position);
            // Picture tiles always come before the add tile, so the adapter position is a direct
            // index into pics.
            com.bumptech.glide.Glide.with(context).load(pics.get(position)).centerCrop().into(((PicViewHolder) holder).picView);
            ((PicViewHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onDeleteClicked(groupPosition,position);
                }
            });

        }
    }

    public void removePic(int position){
        pics.remove(position);
        notifyItemRemoved(position);
        // Rebinding everything refreshes the positions captured in the delete listeners. It also
        // brings back the add tile when the count falls from three to two.
        notifyDataSetChanged();
    }

    public void addPic(String path){
        // New pictures go to the front, so every existing picture moves down one position.
        pics.add(0,path);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // the slot after the last picture is the "add" button while there is room for more
        if (pics.size() < MAX_PIC_COUNT && position == pics.size()) {
            return TYPE_ADD;
        }
        return TYPE_PIC;
    }

    @Override
    public int getItemCount() {
        // With two pictures this gives three items (the last is the add tile); with three pictures
        // it gives three items and no add tile.
        return pics.size() < MAX_PIC_COUNT ? pics.size() + 1 : pics.size();
    }

    public void setOnPicActionListener(OnPicActionListener listener) {
        this.listener = listener;
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView, deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_estimate_pic);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_estimate_pic_delete);
        }
    }

    public class AddPicViewHolder extends RecyclerView.ViewHolder {
        public ImageView addIcon;

        public AddPicViewHolder(View itemView) {
            super(itemView);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_estimate_pic_add);
        }
    }


}
