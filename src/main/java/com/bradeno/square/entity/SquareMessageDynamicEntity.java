/*
 * Adds no members; it is a distinct subtype of SquareMessageEntity with identical behavior.
 */
package com.bradeno.square.entity;

public class SquareMessageDynamicEntity extends SquareMessageEntity {
}
