package com.bradeno.tradeowner.contact.entity;

/**
 * 通讯录中的一个联系人（上传到服务端时由Gson写出）
 */
public class ContactRequestEntity
{
    private String name;// 联系人姓名

    private String phone;// 手机号

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }
}
