/*
 * Carries a single CommitOrderBase under the order field, null until setOrder assigns it.
 */
package com.tordarel.project.object;

import com.tordarel.project.base.CommitOrderBase;

public class CommitOrderObject {

    private CommitOrderBase order;

    public CommitOrderBase getOrder() {
        return order;
    }

    public void setOrder(CommitOrderBase order) {
        this.order = order;
    }
}
