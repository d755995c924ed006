package com.zaltania.text.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic Tree class that represents a hierarchical model of objects. A Tree is
 * a collection of Nodes, placed in a parent-child relationship.
 *
 * See:  {@link Node}
 */
public class Tree<T> {
  private Node<T> root;

  /**
   * Creates an empty tree.
   */
  public Tree() {
    // A null root marks the tree empty. size, exists, getHeight and the traversals all expect a
    // root to be set.
    this(null);
  }

  /**
   * Creates a Tree structure with a specified node as its
   * root node.
   *
   * @param root The root node.
   */
  public Tree(final Node<T> root) {
    this.root = root;
  }

  /**
   * True if tree is empty.
   * @return A boolean value that represents
   * if the tree is empty or not. The tree is
   * empty flag if no root exists in the tree.
   */
  public boolean isEmpty(){
    return root == null;
  }

  /**
   * Returns the root of the tree.
   *
   * @return The root of the tree.
   */
  public Node<T> getRoot() {
    return root;
  }

  /**
   * Sets the specified data as the value at the root node of the tree.
   *
   * @param rootData The data to be placed at the root node.
   */
  public void setRoot(final T rootData) {
    setRoot(Node.newNode(rootData));
  }

  /**
   * Sets the specified as the root of the tree.
   * @param root The new root.
   */
  public void setRoot(Node<T> root){
    this.root = root;
  }

  /**
   * Checks if the given data exist in this tree.
   *
   * @param data The data to check for.
   * @return True if the data was found, false otherwise.
   */
  public boolean exists(final T data) {
    return find(root, data);
  }

  /**
   * Returns the number of nodes in the tree.
   * @return the number of nodes in the tree.
   */
  public int size() { // Recursively
    // The root is not its own descendant, hence the added one. For example, five descendants give
    // a size of 6.
    return getNumberOfDescendants(root) + 1;
  }

  /**
   * Returns the number of descendants
   * @param node The starting node.
   * @return the number of descendants
   */
  public int getNumberOfDescendants(Node<T> node) {
    // Counts direct children plus each child's descendants. A root with children A and B, where A
    // has three children, gives 2 + 3 = 5.
    int count = node.getChildren().size();

    for(Node<T> child : node.getChildren()){
      count += getNumberOfDescendants(child);
    }

    return count;
  }

  /**
   * Recursively searches a for the specified data
   * starting from the given starting node. This method
   * can be used to search for data anywhere in the tree
   * simply by passing the root of the tree as the first
   * argument (when called initially).
   *
   * @param currentNode The starting node of the search.
   * @param data The data to search for.
   * @return True if the data was found in the tree, false otherwise.
   */
  private boolean find(Node<T> currentNode, final T data) {
    boolean found = false;

    // Matches by the stored data's equals, so every node visited must hold non-null data.
    if (currentNode.getData().equals(data)) return true;

    for(Node<T> child : currentNode.getChildren()){
      if(find(child, data)) {
        found = true;
      }
    }

    return found;
  }

  /**
   * Recursively searches a for the specified data
   * starting from the given starting node. This method
   * can be used to search for data anywhere in the tree
   * simply by passing the root of the tree as the first
   * argument (when called initially).
   *
   * @param currentNode The starting node of the search.
   * @param data The data to search for.
   * @return The node holding the data, or null if it was not found.
   */
  private Node<T> findNode(Node<T> currentNode, final T data) {

    if(currentNode == null) return null;

    if (currentNode.getData().equals(data)) return currentNode;

    Node<T> rtn = null;

    for(Node<T> child : currentNode.getChildren()){
      if((rtn = findNode(child, data)) != null){
        return rtn;
      }
    }

    return null;
  }

  /**
   * Performs pre-order traversal.
   * @return a List of nodes in pre-order
   * starting with the root.
   */
  public List<Node<T>> getPreOrderTraversal() {
    return getPreOrderTraversal(getRoot());
  }

  /**
   * Performs pre-order traversal.
   * @param s The starting node.
   * @return a List of nodes in pre-order
   * starting with the specified node.
   */
  public List<Node<T>> getPreOrderTraversal(Node<T> s) {
    ArrayList<Node<T>> traversal = new ArrayList<>();
    buildPreOrder(s, traversal);
    return traversal;
  }

  /**
   * Performs a post-order traversal.
   * @return a List of nodes in post-order
   * starting from the root.
   */
  public ArrayList<Node<T>> getPostOrderTraversal() {
    ArrayList<Node<T>> traversal = new ArrayList<>();
    buildPostOrder(root, traversal);
    return traversal;
  }

  /**
   * Performs pre-order traversal.
   *
   * @param s The starting node.
   * @param traversal The traversal to build.
   */
  private void buildPreOrder(Node<T> s, List<Node<T>> traversal) {
    // The parent comes before its children, and children are visited in the order getChildren
    // returns them.
    traversal.add(s);
    for(Node<T> child : s.getChildren()){
      buildPreOrder(child, traversal);
    }
  }

  /**
   * Performs a post-order traversal.
   *
   * @param s The starting node.
   * @param traversal The traversal to build.
   */
  private void buildPostOrder(Node<T> s, List<Node<T>> traversal) {
    // Children are added first, so the starting node is always the last element.
    for(Node<T> child : s.getChildren()){
      buildPostOrder(child, traversal);
    }
    traversal.add(s); // now add the Node to the list
  }

  public List<Node<T>> getLongestPathFromRootToAnyLeaf(){
    final List<List<Node<T>>>        paths = getPathsFromRootToAnyLeaf();
    List<Node<T>> longestPath        = null;
    int length                       = 0;

    for(List<Node<T>> path : paths){
      // The strict comparison keeps the first-found path among equally long ones.
      if(path.size() > length){
        length      = path.size();
        longestPath = path;
      }
    }

    return longestPath;
  }

  public int getHeight(){
    // Counts nodes, not edges. A tree holding only its root has height 1, and a root with one
    // child has height 2.
    return getLongestPathFromRootToAnyLeaf().size();
  }

  /**
   * Builds all possible paths from the root node to any leaf Node.
   *
   * @return A list containing a collection of n-number of paths.
   */
  public List<List<Node<T>>> getPathsFromRootToAnyLeaf(){
    return getPathsFromNodeToLeaf(root);
  }


  /**
   * Builds all possible paths from a node to any leaf Node.
   *
   * @param node The node to traverse to any leaf node.
   * @return A list containing a collection of n-number of paths.
   */
  public List<List<Node<T>>> getPathsFromNodeToLeaf(Node<T> node){
    // Starts from a fresh empty path, so every path in the result begins with node.
    final List<List<Node<T>>> paths = new ArrayList<>();
    getPath(node, new ArrayList<>(), paths);
    return paths;
  }

  /**
   * The actual path traversals.
   *
   * @param node The node to traverse to any leaf node.
   * @param path The current path information.
   * @param paths All of the paths found so far.
   */
  private void getPath(Node<T> node, List<Node<T>> path, List<List<Node<T>>> paths){

    if(path == null) return;

    // moving on ...
    path.add(node);

    // A path is recorded only on reaching a node without children, so a root-only tree yields one
    // single-node path.
    if(node.getChildren().size() == 0){
      // path is shared and keeps changing as the walk backtracks, so each recorded path gets its
      // own list.
      paths.add(clone(path));
    }


    for(Node<T> nodeChild : node.getChildren()){
      getPath(nodeChild, path, paths);
    }

    // backing track
    final int idx = path.indexOf(node);
    for(int i = idx; i < path.size(); i++){
      path.remove(idx);
    }
  }

  private List<Node<T>> clone(List<Node<T>> path){
    final List<Node<T>> copy = new ArrayList<>();
    path.forEach(node -> copy.add(new Node<>(node)));
    return copy;
  }

}
