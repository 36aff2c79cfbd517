package com.vallenix.android.business.ke.data;

import java.util.List;

/**
 * A goods entry of the sale lists, as the backend returns it: its id and contentType, and the
 * summary of its kind (0: a lecture, lectureSummary; 39: a systematic course, contentSummary; 3: a
 * lecture set, lectureSetSummary; others: a guide content or a lecture SPU). Moshi and Gson read it
 * by reflection.
 */
public class Goods {
    public long id;
    public int contentType;
    public SystematicCourse contentSummary;
    public LectureSummary lectureSummary;
    public LectureSetSummary lectureSetSummary;
    public GuideContentSummary guideContentSummary;
    public LectureSPUSummary lectureSPUSummary;

    /** The pictures of a goods entry. */
    public static class ImageBrief {
        public List<ImageItem> imageItems;
    }

    /** A picture and its average colour ("#RRGGBB" or "0xRRGGBB"). */
    public static class ImageItem {
        public String url;
        public String aveColor;

        /** The average colour, opaque; white when none is given. */
        public int getAveIntColor() {
            if (aveColor == null || aveColor.isEmpty()) {
                return -1;
            }
            return Integer.decode(aveColor) | 0xFF000000;
        }
    }

    /** A lecture on sale; times are epoch milliseconds, prices yuan. */
    public static class LectureSummary {
        public long id;
        public String title;
        public String brief;
        public String explanation;
        public ImageBrief imageBrief;
        public int saleStatus;
        public long startSaleTime;
        public long stopSaleTime;
        public int studentLimit;
        public int studentCount;
        public float originPrice;
        public float promotionPrice;
        public GrouponRule grouponRule;
        /** 1: the price shows as the range floorPrice to topPrice. */
        public int priceDisplayType;
        public float floorPrice;
        public float topPrice;
        /** The discount labels shown after the price. */
        public List<String> discounts;
    }

    /** A systematic course on sale. */
    public static class SystematicCourse {
        public long id;
        public String title;
        public String explanation;
        public ImageBrief imageBrief;
        public int status;
        public long startSaleTime;
        public long stopSaleTime;
        public int salesLimit;
        public int sales;
        public float price;
        public float payPrice;
        public int priceDisplayType;
        public float floorPrice;
        public float topPrice;
    }

    /** A set of lectures, whose goods are listed on their own (LectureSetApi.listGoods). */
    public static class LectureSetSummary {
        public long id;
        public String title;
        public String brief;
    }

    public static class GuideContentSummary {
        public String title;
        public String brief;
    }

    public static class LectureSPUSummary {
        public String title;
        public String explanation;
    }
}
