package com.tordarel.project.object;

import com.tordarel.project.base.SnapUpDetailComment;

/**
 * 商品评论：与抢购商品的评论同样的字段
 */
public class CommentObject extends SnapUpDetailComment {
}
