package app.ui;

import android.opengl.Matrix;

/**
 * Static helpers over android.opengl.Matrix that rotate a 4x4 column-major matrix in place.
 */
public class RotationMatrix extends Matrix {
  /**
   * Shared scratch holding two 4x4 matrices: the rotation at index 0 and the product at index 16,
   * so calls from several threads at once would corrupt each other.
   */
  private static final float[] tempMatrix = new float[4 * 4 * 2];

  // this will multiply a rotation matrix with an input matrix and put the result in result.
  public static void rotateM(float[] result, int offset, float a, float x, float y, float z) {
    // Builds the rotation into the first half of the scratch array.
    Matrix.setRotateM(tempMatrix, 0, a, x, y, z);
    // Writes result times rotation into the second half, since multiplyMM's output must not
    // overlap either input.
    Matrix.multiplyMM(tempMatrix, 4*4, result, offset, tempMatrix, 0);
    // now the result is in the second of the two matrices inside tempMatrix.
    System.arraycopy(tempMatrix, 4*4, result, offset, 4*4);
  }
}
