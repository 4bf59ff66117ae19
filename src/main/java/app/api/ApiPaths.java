/*
 * Holds request paths as string constants; each is a relative path with no scheme or host.
 */
package app.api;

public class ApiPaths {
    // 登录
    public static final String LOGIN = "/user/login";


    public static final String BUDGET_TYPE = "/APPDWERP/wx/zzz/budget/budgetType.do";
    public static final String RENOVATION_BUDGET_TYPE = "/APPDWERP/wx/zzz/budget/renovationBudgetType.do";
    public static final String BUDGET_TYPE_DETAIL1 = "/APPDWERP/wx/zzz/budget/budgetTypeDetail1.do";
    public static final String BUDGET_TYPE_DETAIL = "/APPDWERP/wx/zzz/budget/budgetTypeDetail.do";

    /**
     * Unlike the other budget paths, this one sits under the jzsc segment, not zzz, so a bulk edit
     * of the zzz prefix must skip it.
     */
    public static final String RENOVATION_BUDGET_TYPE_SPACE =
            "/APPDWERP/wx/jzsc/budget/renovationBudgetTypeSpace.do";

    public static final String BUDGET_TYPE_DETAIL_SPACE =
            "/APPDWERP/wx/zzz/budget/budgetTypeDetailSpace.do";

    public static final String QUERY_BY_MAT_DETAIL = "/APPDWERP/wx/zzz/budget/queryByMatDetail.do";
}
