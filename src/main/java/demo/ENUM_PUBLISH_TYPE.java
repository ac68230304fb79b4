/*
 * Kinds of publish target; the enum carries no data or behaviour.
 */
package demo;

//发布类型
public enum ENUM_PUBLISH_TYPE {
    eTbbOnline,
    eTbbTest,
    eTbbBeta,
    eDevelop,
    eZhuBo,
    eGoogle
}
