/*
 * Describes one shop in detail: name, phone, area, icon, main picture, distance, and case and
 * review counts as strings. It also holds a list of SelectMatListBean cases and a list of
 * ServiceTeamBean members. All fields are read-only, and because the cases reuse the Parcelable
 * SelectMatListBean, a single case can be parceled on its own even though this class cannot.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ShopDetailModel {

    private String countCase;
    private List<SelectMatListBean> decorationCases;
    private String distance;
    private String fAreaName;
    private String fMainIcon;
    private String fMainPicPath;
    private String fShopName;
    private String fShopPhone;
    private List<ServiceTeamBean> serviceTeam;
    private String shopEvaluateNum;

    public String getCountCase() {
        return countCase;
    }

    public List<SelectMatListBean> getDecorationCases() {
        return decorationCases;
    }

    public String getDistance() {
        return distance;
    }

    public String getFAreaName() {
        return fAreaName;
    }

    public String getFMainIcon() {
        return fMainIcon;
    }

    public String getFMainPicPath() {
        return fMainPicPath;
    }

    public String getFShopName() {
        return fShopName;
    }

    public String getFShopPhone() {
        return fShopPhone;
    }

    public List<ServiceTeamBean> getServiceTeam() {
        return serviceTeam;
    }

    public String getShopEvaluateNum() {
        return shopEvaluateNum;
    }

    /**
     * One team member: name, organization name and picture URL, all read-only strings.
     */
    public static class ServiceTeamBean {

        private String fEmployName;
        private String fOrgName;
        private String fUrl;

        public String getFEmployName() {
            return fEmployName;
        }

        public String getFOrgName() {
            return fOrgName;
        }

        public String getFUrl() {
            return fUrl;
        }
    }
}
