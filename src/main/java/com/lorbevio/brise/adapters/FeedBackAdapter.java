/*
 * Drives a feedback screen in one RecyclerView: row 0 is an editing form with text, up to four
 * photos and a submit button, and each later row shows one earlier comment with up to four images
 * and its first reply. Picked images go into imagePaths and the model together; setUploadedUrls
 * later supplies a map from each image Uri to its uploaded url, and the form redraws so that each
 * photo's progress bar shows until its url is there. Typed text is kept in the content field so it
 * survives the form row being rebound. Submitting needs every picked image to be uploaded and at
 * least five characters, then hands the text to the model.
 */
package com.lorbevio.brise.adapters;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorbevio.brise.activitys.FeedBackActivity;
import com.lorbevio.brise.utils.WeatherUtils;
import com.bumptech.glide.Glide;
import com.elvedex.caiyundata.responses.Comment;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.FeedbackModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.jetbrains.annotations.NotNull;

public class FeedBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    FeedBackActivity activity;
    /**
     * Keyed by picked image Uri; the map is replaced as a whole by setUploadedUrls, and an image
     * counts as uploaded once its Uri maps to a url.
     */
    Map<Uri,String> uploadedUrls=new LinkedHashMap<>();
    /**
     * Order matches the photo grid: image i pairs with progressBarAt(i) in the form row.
     */
    ArrayList<Uri> imagePaths=new ArrayList<>();
    List<Comment> comments;
    /**
     * Latest typed text, written by the TextWatcher and put back into the input on each bind of
     * the form row.
     */
    String content="";
    FeedbackModel model;
    Logger logger=LoggerFactory.getLogger("FeedBackAdapter");

    public FeedBackAdapter(FeedBackActivity activity, FeedbackModel model){
        this.model=model;
        this.activity=activity;
    }

    public void addImage(Uri path){
        logger.info("addPath:{}",path);
        // Recreates the map only when setUploadedUrls was given null, so later lookups in bind and
        // onClick have a map to read.
        if(uploadedUrls==null){
            uploadedUrls=new TreeMap<>();
        }
        imagePaths.add(path);
        // Added to both the local list and the model; removeImage takes it out of both, which
        // keeps the two in step.
        model.addImage(path);
        // Only row 0, the form, shows picked images, so only it is redrawn.
        notifyItemChanged(0);
    }

    /**
     * A new comment list also resets the form: picked images, typed text and the model's images
     * are cleared, while uploadedUrls is kept.
     */
    public void setComments(List<Comment> comments){
        this.comments=comments;
        imagePaths.clear();
        content="";
        model.clearImages();
        notifyDataSetChanged();
    }

    public void setUploadedUrls(Map<Uri,String> uploadedUrls){
        this.uploadedUrls=uploadedUrls;
        this.notifyDataSetChanged();
    }

    /**
     * Shows one earlier comment; row p shows comment p-1 because row 0 is the form.
     */
    class CommentHolder extends RecyclerView.ViewHolder{
        private TextView nameView; // 反馈用户名称
        private TextView contentView; // 反馈内容
        private TextView timeView;  // 反馈时间
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;

        private ConstraintLayout  replyContainer;  // 回复容器
        private TextView replyName;  // 回复者名称
        private TextView replyContent;  // 回复内容
        private TextView replyTime;  // 回复时间
        private LinearLayout imageContainer;

        public CommentHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView=itemView.findViewById(ResourceIds.Id.feedback_list_item_comment_name);
            contentView=itemView.findViewById(ResourceIds.Id.feedback_list_item_comment_content);
            imageContainer=itemView.findViewById(ResourceIds.Id.feedback_list_item_image_container);
            image1=itemView.findViewById(ResourceIds.Id.feedback_list_item_image_view1);
            image2=itemView.findViewById(ResourceIds.Id.feedback_list_item_image_view2);
            image3=itemView.findViewById(ResourceIds.Id.feedback_list_item_image_view3);
            image4=itemView.findViewById(ResourceIds.Id.feedback_list_item_image_view4);
            timeView=itemView.findViewById(ResourceIds.Id.feedback_list_item_comment_time);

            replyContainer=itemView.findViewById(ResourceIds.Id.feedback_list_item_reply_container);
            replyName=itemView.findViewById(ResourceIds.Id.feedback_list_item_reply_name);
            replyTime=itemView.findViewById(ResourceIds.Id.feedback_list_item_reply_time);
            replyContent=itemView.findViewById(ResourceIds.Id.feedback_list_item_reply_content);
        }

        public void bind(int position) {
            // Row 3 shows comment index 2; for an index out of range the row keeps whatever it
            // showed before.
            int commentIndex=position-1;
            if(!CommonUtils.isIndexValid(comments,commentIndex)){
                return;
            }
            Comment comment=comments.get(commentIndex);
            nameView.setVisibility(View.GONE);
            contentView.setText(orEmpty(comment.getContent()));
            timeView.setText(""+comment.getTime());
            // Images are stored as one string split on '|', so "a.jpg|b.jpg" fills image1 and
            // image2 and hides the other two; paths after the fourth are not shown.
            List<String> imgPaths=splitImagePaths(comment.getImages());
            if(CommonUtils.isNotEmpty(imgPaths)){
                 if(CommonUtils.isIndexValid(imgPaths,0)){
                      Glide.with(activity).load(imgPaths.get(0)).into(image1);
                      image1.setVisibility(View.VISIBLE);
                 }else{
                     image1.setVisibility(View.GONE);
                 }
                if(CommonUtils.isIndexValid(imgPaths,1)){
                    Glide.with(activity).load(imgPaths.get(1)).into(image2);
                    image2.setVisibility(View.VISIBLE);
                }else{
                    image2.setVisibility(View.GONE);
                }
                if(CommonUtils.isIndexValid(imgPaths,2)){
                    Glide.with(activity).load(imgPaths.get(2)).into(image3);
                    image3.setVisibility(View.VISIBLE);
                }else{
                    image3.setVisibility(View.GONE);
                }
                if(CommonUtils.isIndexValid(imgPaths,3)){
                    Glide.with(activity).load(imgPaths.get(3)).into(image4);
                    image4.setVisibility(View.VISIBLE);
                }else{
                    image4.setVisibility(View.GONE);
                }
                imageContainer.setVisibility(View.VISIBLE);

            }else{
                // Hidden when there are no images, so a recycled row does not keep images from
                // another comment.
                imageContainer.setVisibility(View.GONE);
            }
            // Only the first reply is shown, and the container is hidden otherwise so a recycled
            // row drops an older reply.
            if(comment.getReplies()!=null&&comment.getReplies().size()!=0){
                Comment.Reply reply=comment.getReplies().get(0);
                replyName.setText(""+reply.getName());
                replyTime.setText(""+reply.getTime());
                replyContent.setText(safeText(reply.getContent()));
                replyContainer.setVisibility(View.VISIBLE);
            }else{
               replyContainer.setVisibility(View.GONE);
            }
        }
    }

    private  String orEmpty(String value){
        // Turns null as well as "" into "", so setText always gets a string.
        return  TextUtils.isEmpty(value)?"":value;
    }

    private List<String>  splitImagePaths(String images){
        if(TextUtils.isEmpty(images)){
           return null;
        }
       try {
           // split takes a regular expression, so the bar is escaped; a bare "|" would match the
           // empty string and split between every character.
           String[] parts=images.split("\\|");
           List<String> paths=new ArrayList<>();
           // Copied into an ArrayList so callers get a resizable list rather than the fixed-size
           // view that Arrays.asList returns.
           paths.addAll(Arrays.asList(parts));
           return  paths;
       } catch (Exception e) {
           e.printStackTrace();
           return  null;
       }
    }
     private String safeText(String value){
        return  TextUtils.isEmpty(value)?"":value;
     }
    /**
     * The form row; it also listens for clicks on the submit button.
     */
    class EditHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private EditText contentInput;
        private TextView imagesTitle;
        private FrameLayout imageContainer;
        private BGASortableNinePhotoLayout photoLayout;
        private TextView submitView;
        private ProgressBar progressBar1;
        private ProgressBar progressBar2;
        private ProgressBar progressBar3;
        private ProgressBar progressBar4;


        /**
         * The model is updated first, while the URI can still be looked up at this position in the
         * list. The row is then redrawn, so the photos and their progress bars follow the list.
         */
        private void removeImage(int position){
           model.removeImage(imagePaths.get(position));
           imagePaths.remove(position);
           notifyItemChanged(0);
        }
        private  void  pickImages(int position){
            // Asks for up to four minus the number of picked images, uploaded or not: with one
            // image picked, at most three more can be picked.
            activity.pickImage(4-imagePaths.size());
        }

        public EditHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.contentInput=itemView.findViewById(ResourceIds.Id.feed_edit);
            this.imagesTitle=itemView.findViewById(ResourceIds.Id.feedback_edit_view_images_title);
            this.imageContainer=itemView.findViewById(ResourceIds.Id.feed_img_container);
            this.photoLayout=itemView.findViewById(ResourceIds.Id.snpl_moment_add_photos);
            this.progressBar1=itemView.findViewById(ResourceIds.Id.progress1);
            this.progressBar2=itemView.findViewById(ResourceIds.Id.progress2);
            this.progressBar3=itemView.findViewById(ResourceIds.Id.progress3);
            this.progressBar4=itemView.findViewById(ResourceIds.Id.progress4);

            // Add taps ask for more images and delete taps remove by grid position, which equals
            // the imagePaths index because bind fills the grid from that list; taps on a photo and
            // reorders do nothing.
            this.photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<Uri> models) {
                    pickImages(position);
                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, Uri model, ArrayList<Uri> models) {
                     removeImage(position);
                }

                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, Uri model, ArrayList<Uri> models) {

                }

                @Override
                public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<Uri> models) {

                }
            });

            this.contentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Also runs when bind calls setText(content), which just writes back the same
                    // value.
                    content=s.toString();
                }
            });
            this.submitView=itemView.findViewById(ResourceIds.Id.feed_submit);
            this.submitView.setOnClickListener(this);

        }

        /**
         * Slots 0 to 3 map to the four bars; any other slot gives null, which bind skips.
         */
        private ProgressBar progressBarAt(int position){
             if(position==0){
                 return  progressBar1;
             }else if(position==1){
                 return  progressBar2;
             }else if(position==2){
                 return progressBar3;
             }else if(position==3){
                 return progressBar4;
             }else{
                 return  null;
             }
        }

        public void bind(int position) {
            contentInput.setText(content);
            // With no images the grid is emptied and all four bars are hidden.
            if(imagePaths==null||imagePaths.size()==0){
                photoLayout.setData(null);
                progressBar1.setVisibility(ProgressBar.INVISIBLE);
                progressBar2.setVisibility(ProgressBar.INVISIBLE);
                progressBar3.setVisibility(ProgressBar.INVISIBLE);
                progressBar4.setVisibility(ProgressBar.INVISIBLE);
            }else{
                // All four slots are visited so bars after the last image are hidden: with two
                // images of which only the first has a url, bar 1 is hidden, bar 2 shows, and bars
                // 3 and 4 are hidden.
                for(int i=0;i<4;i++){
                    Uri uri;
                    int visibility=View.INVISIBLE;
                    if(i<imagePaths.size()){
                        uri=imagePaths.get(i);
                        // the progress bar stays visible until the image has an uploaded url
                        boolean uploading=TextUtils.isEmpty(uploadedUrls.get(uri));
                        visibility=uploading?View.VISIBLE:View.INVISIBLE;
                    }

                    ProgressBar progressBar=progressBarAt(i);
                    if(progressBar!=null) {
                        logger.info("progress-{} setVIsible:{}",i,visibility==View.VISIBLE?"vis":"inVIs");
                        progressBar.setVisibility(visibility);
                    }
                }
                photoLayout.setData(imagePaths);
            }
        }

        @Override
        public void onClick(View v) {
             // An image blocks submission only when its Uri has no entry or maps to null; with no
             // images the check passes.
             boolean  allImagesUploaded=true;
             if(imagePaths!=null&&imagePaths.size()>0){
                 for(Uri uri:imagePaths){
                     String url=uploadedUrls.get(uri);
                     if(url==null){
                         allImagesUploaded=false;
                         break;
                     }
                 }
             }

             // Returns before the text checks, so only the upload message is shown while any image
             // is pending.
             if(allImagesUploaded==false){
                 ToastUtil.show("正在上传图片，请稍候");
                 return ;
             }

            // Empty text asks for input, fewer than five chars (String.length, so four Chinese
            // characters fail) asks for more, and only then is the loading dialog shown and the
            // text sent with the user id.
            if( contentInput.getText()==null||TextUtils.isEmpty(contentInput.getText().toString())){
                ToastUtil.show("请输入您的宝贵建议！");
            }else{
                if(contentInput.getText().toString().length()<5){
                    ToastUtil.show("至少输入5个字");
                }else {
                    activity.showLoadingDialog();
                    model.submitFeedback(contentInput.getText().toString(), WeatherUtils.getUserId());
                }
            }


        }
    }
    @Override
    public int getItemCount() {
        // There is always one row for the form, so three comments give four rows.
        return this.comments!=null?(1+this.comments.size()):1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CommentHolder){
            ((CommentHolder) holder).bind(position);
        }else if(holder instanceof  EditHolder){
            ((EditHolder) holder).bind(position);
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // View type 0 is the form, matching getItemViewType for position 0; every other type
        // inflates a comment row.
        if(viewType==0){
            return new EditHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.feed_back_edit,parent,false));
        }else{
            return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.feed_back_item,parent,false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?0:1;
    }
}
