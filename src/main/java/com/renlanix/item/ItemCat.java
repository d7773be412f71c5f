package com.renlanix.item;

public class ItemCat {
}
