/*
 * Response entity holding a list of banner entries. Each entry is a nested static bean of strings,
 * longs for the three time values, and ints for order number and status. The list field starts
 * null, so a caller must check for null before iterating. An empty list and a missing list are
 * different states here.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

import java.util.List;

public class BannerModel extends BaseEntity {
    /**
     * Returned as the same reference that was stored. Changes made through getBanners affect this
     * entity's list.
     */
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * Static nested, so an entry can be created without an enclosing BannerModel instance.
     */
    public static class BannersBean {
        /**
         * add_time, start_time and end_time are long primitives. Each reads 0 when never set, so a
         * 0 cannot be told apart from an unset time.
         */
        private long add_time;
        private String banner_desc;
        private long end_time;
        private String id;
        private String img_link;
        private String name;
        /**
         * An int primitive, 0 by default. No sorting by it happens in this class.
         */
        private int order_no;
        private String src_link;
        private long start_time;
        /**
         * An int primitive, so an unset status reads 0.
         */
        private int status;

        public long getAdd_time() {
            return add_time;
        }

        public String getBanner_desc() {
            return banner_desc;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getImg_link() {
            return img_link;
        }

        public String getName() {
            return name;
        }

        public int getOrder_no() {
            return order_no;
        }

        public String getSrc_link() {
            return src_link;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setBanner_desc(String banner_desc) {
            this.banner_desc = banner_desc;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_link(String img_link) {
            this.img_link = img_link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_no(int order_no) {
            this.order_no = order_no;
        }

        public void setSrc_link(String src_link) {
            this.src_link = src_link;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
